/*
 * Holds a signer's name, ID number and ID type in fields marked for serialization. Both
 * constructors throw BadFormatException for a null or empty name or ID number. The ID type
 * defaults to "0", the value of TYPE_IDENTITY_CARD.
 */
package cn.org.bjca.anysign.android.R2.api;

import cn.org.bjca.anysign.serialize.annotation.FieldAnnotation;
import cn.org.bjca.anysign.android.R2.api.exceptions.BadFormatException;

public class Signer
{
  public static final String TYPE_IDENTITY_CARD = "0";

  @FieldAnnotation
  protected String IDType = "0";

  @FieldAnnotation
  protected String UName;

  @FieldAnnotation
  protected String IDNumber;

  /**
   * The first argument is the name and the second the ID number; the type keeps its default.
   */
  public Signer(String paramString1, String paramString2)
  throws BadFormatException
  {
    if ((paramString1 == null) || (paramString1.length() == 0) || (paramString2 == null) || (paramString2.length() == 0)) {
      throw new BadFormatException("parameter name and id could not be null or empty");
    }
    this.UName = paramString1;
    this.IDNumber = paramString2;
  }

  /**
   * Only name and ID number are checked; the third argument, the type, is stored as given, even if
   * null or empty.
   */
  public Signer(String paramString1, String paramString2, String paramString3) throws BadFormatException {
    if ((paramString1 == null) || (paramString1.length() == 0) || (paramString2 == null) || (paramString2.length() == 0)) {
      throw new BadFormatException("parameter name id and type could not be null or empty");
    }
    this.UName = paramString1;
    this.IDNumber = paramString2;
    this.IDType = paramString3;
  }

  public String getSignerId() {
    return this.IDNumber;
  }

  public String getSignerName() {
    return this.UName;
  }

  public String getSignerType() {
    return this.IDType;
  }
}
