/*
 * Wraps template content for a context id that ContextID accepts as a template type. Both
 * constructors reject null or empty content or serial, store the content as Base64 in Data and
 * keep a hex digest of the serial. Both also set encodeToDataGram and saveContentToRom. Only the
 * four-argument constructor, and only for types 10 and 13, attaches a PDFCrdRule holding
 * docStyleTid, which is the value getTemplateSerial returns.
 */
package cn.org.bjca.anysign.android.R2.api;

import android.util.Base64;

import cn.org.bjca.anysign.android.R2.api.beans.serialize.template.PDFCrdRule;
import cn.org.bjca.anysign.android.R2.api.exceptions.DataFormErrorException;
import cn.org.bjca.anysign.android.R2.api.exceptions.WrongContextIdException;
import cn.org.bjca.anysign.android.R2.api.util.crypto.CryptoUtil;

public class Template extends DataObj
{
  protected String templateSerial;
  protected String serialHash;

  /**
   * Leaves PDFCrdRule unset, so getTemplateSerial returns null for templates built here even
   * though templateSerial is stored.
   */
  @Deprecated
  public Template(int cid, byte[] content, String templateSerial)
  throws DataFormErrorException, WrongContextIdException
  {
    if ((content == null) || (templateSerial == null) || (content.length == 0) || (templateSerial.length() == 0)) {
      throw new DataFormErrorException("contentUtf8 or template_serial can not be null or empty.");
    }
    if (!ContextID.isTemplateTypeID(cid)) {
      throw new WrongContextIdException("template_type not supported, see ContextID for detail.");
    }

    this.Cid = cid;
    this.templateSerial = templateSerial;
    // getBytes uses the platform default charset, so the digest of a non-ASCII serial depends on
    // that charset.
    this.serialHash = CryptoUtil.toHexDigest(templateSerial.getBytes());
    // Flag 2 is Base64.NO_WRAP, giving one unbroken line.
    this.Data = Base64.encodeToString(content, 2);
    this.encodeToDataGram = true;
    this.saveContentToRom = true;
  }

  public Template(int cid, byte[] content, String businessId, String docStyleTid) throws DataFormErrorException, WrongContextIdException {
    // Only content and businessId are validated. docStyleTid is used only for template types 10
    // and 13, which also get a PDFCrdRule.
    if ((content == null) || (content.length == 0) || (businessId == null) || (businessId.length() == 0)) {
      throw new DataFormErrorException("contentUtf8 or businessId can not be null or empty.");
    }
    if (!ContextID.isTemplateTypeID(cid)) {
      throw new WrongContextIdException("template_type not supported, see ContextID for detail.");
    }

    this.Cid = cid;
    if ((10 == cid) || (13 == cid)) {
      PDFCrdRule pdfCrdRule = new PDFCrdRule();
      pdfCrdRule.DocFormat = cid;
      pdfCrdRule.DocStyleTid = docStyleTid;
      this.PDFCrdRule = pdfCrdRule;
    }

    this.templateSerial = businessId;
    this.serialHash = CryptoUtil.toHexDigest(businessId.getBytes());
    this.Data = Base64.encodeToString(content, 2);
    this.encodeToDataGram = true;
    this.saveContentToRom = true;
  }

  /**
   * Returns the PDFCrdRule's DocStyleTid, not the templateSerial field; it is null unless the
   * object was built with type 10 or 13 through the four-argument constructor.
   */
  public String getTemplateSerial() {
    return this.PDFCrdRule == null ? null : this.PDFCrdRule.DocStyleTid;
  }

  public int getTemplateType() {
    return this.Cid;
  }
}
