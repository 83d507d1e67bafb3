package cn.org.bjca.anysign.android.R2.api;

import android.util.Base64;

import cn.org.bjca.anysign.android.R2.api.beans.serialize.template.PDFCrdRule;
import cn.org.bjca.anysign.android.R2.api.exceptions.DataFormErrorException;
import cn.org.bjca.anysign.android.R2.api.exceptions.WrongContextIdException;
import cn.org.bjca.anysign.android.R2.api.util.crypto.CryptoUtil;

/**
 * Template document data: Cid must be a template type ID, and Data holds the content as NO_WRAP
 * Base64.
 */
public class Template extends DataObj
{
  protected String templateSerial;
  protected String serialHash;

  @Deprecated
  public Template(int paramInt, byte[] paramArrayOfByte, String paramString)
  throws DataFormErrorException, WrongContextIdException
  {
    // Both content and serial must be non-null and non-empty. serialHash is the digest of the
    // serial in the platform default charset.
    if ((paramArrayOfByte == null) || (paramString == null) || (paramArrayOfByte.length == 0) || (paramString.length() == 0)) {
      throw new DataFormErrorException("contentUtf8 or template_serial can not be null or empty.");
    }
    if (!ContextID.isTemplateTypeID(paramInt)) {
      throw new WrongContextIdException("template_type not supported, see ContextID for detail.");
    }

    this.Cid = paramInt;
    this.templateSerial = paramString;
    this.serialHash = CryptoUtil.toHexDigest(paramString.getBytes());
    this.Data = Base64.encodeToString(paramArrayOfByte, 2);
    this.encodeToDataGram = true;
    this.saveContentToRom = true;
  }

  public Template(int paramInt, byte[] paramArrayOfByte, String paramString1, String paramString2) throws DataFormErrorException, WrongContextIdException {
    // Only content and businessId are validated. paramString2 is used only for template types 10
    // and 13, which also get a PDFCrdRule.
    if ((paramArrayOfByte == null) || (paramArrayOfByte.length == 0) || (paramString1 == null) || (paramString1.length() == 0)) {
      throw new DataFormErrorException("contentUtf8 or businessId can not be null or empty.");
    }
    if (!ContextID.isTemplateTypeID(paramInt)) {
      throw new WrongContextIdException("template_type not supported, see ContextID for detail.");
    }

    this.Cid = paramInt;
    if ((10 == paramInt) || (13 == paramInt)) {
      PDFCrdRule localPDFCrdRule = new PDFCrdRule();
      localPDFCrdRule.DocFormat = paramInt;
      localPDFCrdRule.DocStyleTid = paramString2;
      this.PDFCrdRule = localPDFCrdRule;
    }

    this.templateSerial = paramString1;
    this.serialHash = CryptoUtil.toHexDigest(paramString1.getBytes());
    this.Data = Base64.encodeToString(paramArrayOfByte, 2);
    this.encodeToDataGram = true;
    this.saveContentToRom = true;
  }

  public String getTemplateSerial() {
    // This is null unless the template was built with type 10 or 13 by the four-argument
    // constructor.
    return this.PDFCrdRule == null ? null : this.PDFCrdRule.DocStyleTid;
  }

  public int getTemplateType() {
    return this.Cid;
  }
}
