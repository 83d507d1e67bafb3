/*
 * Holds one signature field: its context id, sign rule, signer, time tag, captured image, attached
 * evidence, and display settings such as pen color and dialog sizes. Evidence hashes and
 * geolocations go into a Points → CertOID → BioFeature chain, which each add or set method creates
 * on demand. The delete methods act only when that chain already exists. encodeSignatureImage
 * turns the captured Bitmap into a Base64 PNG string once and frees the bitmap. Fields marked
 * FieldAnnotation are the ones tagged for the serializer, and the nested Parameters class carries
 * separate capture options.
 */
package cn.org.bjca.anysign.android.R2.api;

import android.graphics.Bitmap;
import android.location.Location;
import android.util.Base64;

import com.google.gson.annotations.SerializedName;

import cn.org.bjca.anysign.serialize.annotation.FieldAnnotation;
import cn.org.bjca.anysign.android.R2.api.Interface.ISingleInputApi;
import cn.org.bjca.anysign.android.R2.api.beans.serialize.ImageSize;
import cn.org.bjca.anysign.android.R2.api.beans.serialize.seal.SealBioHash;
import cn.org.bjca.anysign.android.R2.api.beans.serialize.signature.BioFeature;
import cn.org.bjca.anysign.android.R2.api.beans.serialize.signature.CertOID;
import cn.org.bjca.anysign.android.R2.api.beans.serialize.signature.KeyPair;
import cn.org.bjca.anysign.android.R2.api.beans.serialize.signature.PlainData;
import cn.org.bjca.anysign.android.R2.api.exceptions.BadFormatException;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.util.ArrayList;
import java.util.Iterator;

public class SignatureObj implements java.lang.Cloneable
{
  protected static final int DEFAULT_MASS_WORD_HEIGHT = 75;
  protected static final int DEFAULT_MASS_WORD_WIDTH = 50;
  private static final int DEFAULT_WIDTH = 150;
  private static final int DEFAULT_HEIGHT = 120;

  private static final int DEFAULT_DIALOG_WIDTH = 800;
  private static final int DEFAULT_DIALOG_HEIGHT = 600;
  @Deprecated
  private static final int LEGACY_DIALOG_WIDTH = 1100;
  @Deprecated
  private static final int LEGACY_WIDTH = 150;
  /**
   * Cache for getBioTypeOrdinals; null until the first storeEvidence call with content.
   */
  private static int[] bioTypeOrdinals;
 
  public ISingleInputApi customSignature;
  
  @FieldAnnotation
  protected KeyPair KeyPair;

  @FieldAnnotation
  public Signer Signer;

  @FieldAnnotation
  public TimeTag TimeTag;
 

  protected SignatureObj() {
  }

  /**
   * Unlike the public constructors, this one does not reject a null signRule and takes nessesary
   * from the caller.
   */
  private SignatureObj(int cid, SignRule signRule, Bitmap signature, String name, boolean necessary)
  {
    this.Cid = cid;
    this.SignRule_2 = signRule;
    this.signature = signature;
    this.name = name;
    this.nessesary = necessary;
  }

  /**
   * A null signRule throws before any field is set; signatures built this way are always marked
   * necessary.
   */
  public SignatureObj(int cid, SignRule signRule, String commitment)throws BadFormatException {
    if (signRule == null) {
      throw new BadFormatException("parameter signRule could not be null.");
    }
    this.SignRule_2 = signRule;
    this.Cid = cid;
    this.commitment = commitment;
    this.nessesary = true;
  }

  /**
   * The title span is an inclusive pair of offsets checked by isTitleSpanValid; an invalid span
   * leaves the title unpadded and the offsets as passed.
   */
  public SignatureObj(int cid, SignRule signRule, String title, int titleSpanFromOffset, int titleSpanToOffset)
  throws BadFormatException {
    this.Cid = cid;
    if (signRule == null) {
      throw new BadFormatException("parameter signRule could not be null.");
    }
    this.SignRule_2 = signRule;
    this.title = title;
    this.titleSpanFromOffset = titleSpanFromOffset;
    this.titleSpanToOffset = titleSpanToOffset;
    this.nessesary = true;

    // Pads the highlighted span of the title with a space on each side and shifts the span accordingly.
    if (isTitleSpanValid()) {
      StringBuffer buffer = new StringBuffer(this.title);
      buffer.insert(this.titleSpanFromOffset, " ");
      // The +2 covers the space just inserted and the inclusive end. Example: title "abcde", span
      // 1..3 becomes "a bcde", then a second space at 5 gives "a bcd e". The offsets then shift to
      // 2..4, which still cover "bcd".
      buffer.insert(this.titleSpanFromOffset + (this.titleSpanToOffset - this.titleSpanFromOffset + 2), " ");
      this.title = buffer.toString();
      this.titleSpanFromOffset += 1;
      this.titleSpanToOffset += 1;
    }
  }

  /**
   * Removes count sound entries starting at index; if any link of the Points chain is missing it
   * does nothing and does not create the chain.
   */
  private void deleteSoundEvidenceAt(int index, int count)
  {
    if ((this.Points != null) && (this.Points.CertOID != null) && (this.Points.CertOID.BioFeature != null)) {
      this.Points.CertOID.BioFeature.deleteSoundEvidence(index, count);
    }
  }

  /**
   * Same as deleteSoundEvidenceAt, for video entries.
   */
  private void deleteVideoEvidenceAt(int index, int count)
  {
    if ((this.Points != null) && (this.Points.CertOID != null) && (this.Points.CertOID.BioFeature != null)) {
      this.Points.CertOID.BioFeature.deleteVideoEvidence(index, count);
    }
  }

  // Updates the hash entry with the given index, or appends a new one if none exists.
  private void storeEvidence(int index, String content, BioType bioType)
  {
    // Locking on this object keeps two concurrent callers from both appending an entry for the
    // same index.
    synchronized (this)
    {
      String format;
       
      // The list is created even when content is null, in which case nothing else is stored.
      if (this.evidenceHashList == null)
      {
        this.evidenceHashList = new ArrayList<SealBioHash>();
      }
      
      if (content != null) {
        
        // A null bioType throws NullPointerException here. Examples:
        // PHOTO_SIGNER_IDENTITY_CARD_BACK maps to case 2 (image/gif), and VIDEO_SIGNER_ACTIVE to 3
        // (media/mp4). OTHER maps to 8 and, like any type left at 0 in the table, falls to the
        // default image/gif.
        switch (getBioTypeOrdinals()[bioType.ordinal()]) {
        case 1:
          format = "image/gif";
          break;
        case 2:
          format = "image/gif";
          break;
        case 3:
          format = "media/mp4";
          break;
        case 4:
          format = "media/mp4";
          break;
        case 5:
          format = "media/3gp";
          break;
        case 6:
          format = "media/3gp";
          break;
        case 7:
          format = "media/3gp";
          break;
        default:
          format = "image/gif";
        }
        // Walks the list for the first entry with the same index and overwrites it. If the
        // iterator runs out, a new entry is appended, and the break still leads to the same Format
        // and Content writes before returning.
        if (this.evidenceHashList.size() != 0)
        {
          Iterator iterator = this.evidenceHashList.iterator();
          SealBioHash sealBioHash;
          do {
            if (!(iterator.hasNext())) {
              sealBioHash = new SealBioHash();
              sealBioHash.index = index;
              sealBioHash.Format = format;
              sealBioHash.Content = content;
              this.evidenceHashList.add(sealBioHash);

              break;
            }
            sealBioHash = (SealBioHash)iterator.next();
          }
          while (sealBioHash.index != index);
          sealBioHash.Format = format;
          sealBioHash.Content = content;
         
          return;
        }
        
        
        // Empty list: there is nothing to update, so the entry is appended directly.
        SealBioHash sealBioHash = new SealBioHash();
        sealBioHash.index = index;
        sealBioHash.Format = format;
        sealBioHash.Content = content;

        this.evidenceHashList.add(sealBioHash);
       
      }
    }
  }

  /**
   * Builds, once, an array indexed by BioType ordinal that holds the case numbers used in
   * storeEvidence, so that switch does not depend on the enum's declaration order. Each
   * NoSuchFieldError catch lets the table build even if a constant is absent at run time, leaving
   * its slot at 0. There is no lock, so concurrent first calls may each build an identical table.
   */
  private static int[] getBioTypeOrdinals()
  {
    int[] ordinals = bioTypeOrdinals;
    if (ordinals != null)
    {
      return ordinals;
    }

    ordinals = new int[BioType.values().length];
    try { ordinals[BioType.GEO_SIGNER_CURRENT_LOCATION.ordinal()] = 7; } catch (NoSuchFieldError ignored) {
    }
    try { ordinals[BioType.OTHER.ordinal()] = 8; } catch (NoSuchFieldError ignored) {
    }
    try { ordinals[BioType.PHOTO_SIGNER_IDENTITY_CARD_BACK.ordinal()] = 2; } catch (NoSuchFieldError ignored) {
    }
    try { ordinals[BioType.PHOTO_SIGNER_IDENTITY_CARD_FRONT.ordinal()] = 1; } catch (NoSuchFieldError ignored) {
    }
    try { ordinals[BioType.SOUND_SIGNER_OTHER.ordinal()] = 6; } catch (NoSuchFieldError ignored) {
    }
    try { ordinals[BioType.SOUND_SIGNER_RETELL.ordinal()] = 5; } catch (NoSuchFieldError ignored) {
    }
    try { ordinals[BioType.VIDEO_SIGNER_ACTIVE.ordinal()] = 3; } catch (NoSuchFieldError ignored) {
    }
    try { ordinals[BioType.VIDEO_SIGNER_ACTIVE_OTHER.ordinal()] = 4; } catch (NoSuchFieldError ignored) {
    }
    bioTypeOrdinals = ordinals;
    return ordinals;
  }

  /**
   * Acts only when the whole Points chain exists and never creates it, unlike the add methods.
   */
  protected final void deletePhotoEvidenceAt(int index, int count) {
    if ((this.Points != null) && (this.Points.CertOID != null) && (this.Points.CertOID.BioFeature != null))
      this.Points.CertOID.BioFeature.deletePhotoEvidence(index, count);
  }

  /**
   * Creates each missing link of Points → CertOID → BioFeature first, so the first geo or evidence
   * call on a fresh object does not fail on null; GeoCallback calls this for every location
   * update.
   */
  protected final void addPhotoGeo(int index, Location location) {
    if (this.Points == null) {
      this.Points = new PlainData();
    }
    if (this.Points.CertOID == null) {
      this.Points.CertOID = new CertOID();
    }
    if (this.Points.CertOID.BioFeature == null) {
      this.Points.CertOID.BioFeature = new BioFeature();
    }

    this.Points.CertOID.BioFeature.addPhotoGeo(index, location);
  }

  /**
   * mediaObj must not be null. A media object that is neither audio nor video records
   * nothing.
   */
  protected final void addMediaGeo(int index, Location location, MediaObj mediaObj) {
    if (this.Points == null) this.Points = new PlainData();
    if (this.Points.CertOID == null) this.Points.CertOID = new CertOID();
    if (this.Points.CertOID.BioFeature == null) this.Points.CertOID.BioFeature = new BioFeature();

    // The chain is created before the type check, so a media object that records nothing still
    // leaves an empty BioFeature behind.
    if (mediaObj.isAudioObj())
      this.Points.CertOID.BioFeature.addSoundGeo(index, location);
    else if (mediaObj.isVideoObj())
      this.Points.CertOID.BioFeature.addVideoGeo(index, location);
  }

  protected final void addPhotoEvidence(int index, String content, BioType bioType)
  {
    if (this.Points == null) {
      this.Points = new PlainData();
    }
    if (this.Points.CertOID == null) {
      this.Points.CertOID = new CertOID();
    }
    if (this.Points.CertOID.BioFeature == null) {
      this.Points.CertOID.BioFeature = new BioFeature();
    }

    this.Points.CertOID.BioFeature.addPhotoEvidence(index, content, bioType);
  }

  /**
   * Unlike addSoundEvidence and addVideoEvidence, which pass fixed formats, this passes the
   * MediaObj's own mediaFormat. mediaObj must not be null.
   */
  protected final void addMediaEvidence(int index, String content, BioType bioType, MediaObj mediaObj) {
    if (this.Points == null) this.Points = new PlainData();
    if (this.Points.CertOID == null) this.Points.CertOID = new CertOID();
    if (this.Points.CertOID.BioFeature == null) this.Points.CertOID.BioFeature = new BioFeature();
   
    if (mediaObj.isAudioObj())
      this.Points.CertOID.BioFeature.addSoundEvidence(index, content, bioType, mediaObj.mediaFormat);
    else if (mediaObj.isVideoObj())
      this.Points.CertOID.BioFeature.addVideoEvidence(index, content, bioType, mediaObj.mediaFormat);
  }

  /**
   * Uses the same on-demand chain creation as addPhotoGeo, but stores one location with no index.
   */
  protected final void setScriptGeo(Location location)
  {
    if (this.Points == null) {
      this.Points = new PlainData();
    }
    if (this.Points.CertOID == null) {
      this.Points.CertOID = new CertOID();
    }
    if (this.Points.CertOID.BioFeature == null) {
      this.Points.CertOID.BioFeature = new BioFeature();
    }

    this.Points.CertOID.BioFeature.setScriptGeo(location);
  }

  protected final boolean isTitleSpanValid() {
    // The end offset is inclusive. For a 5-character title, span 1..4 is valid and 1..5 is not,
    // and equal offsets (one character) are allowed.
    return (this.title != null) && (this.titleSpanFromOffset >= 0) && (this.titleSpanFromOffset <= this.titleSpanToOffset) && (this.titleSpanToOffset < this.title.length());
  }

  /**
   * Does nothing when no bitmap is held, so calling again after a success leaves Image as it is.
   */
  protected final void encodeSignatureImage() {
    if (this.signature != null)
      try {
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        // PNG is lossless, so the quality value of 100 does not change the output.
        this.signature.compress(Bitmap.CompressFormat.PNG, 100, outputStream);
        outputStream.flush();
        // After this the bitmap can no longer be drawn; Image becomes the only copy of the
        // signature.
        this.signature.recycle();
        this.signature = null;
        // Flag 2 is Base64.NO_WRAP, so the string has no line breaks.
        this.Image = Base64.encodeToString(outputStream.toByteArray(), 2);
        outputStream.close(); } catch (IOException e) {
        // The error is only printed and the method returns normally.
        e.printStackTrace();
      }
  }

  /**
   * Sound evidence added here is always tagged with format "3gp"; use addMediaEvidence to take the
   * format from a MediaObj.
   */
  protected final void addSoundEvidence(int index, String content, BioType bioType)
  {
    if (this.Points == null) {
      this.Points = new PlainData();
    }
    if (this.Points.CertOID == null) {
      this.Points.CertOID = new CertOID();
    }
    if (this.Points.CertOID.BioFeature == null) {
      this.Points.CertOID.BioFeature = new BioFeature();
    }

    this.Points.CertOID.BioFeature.addSoundEvidence(index, content, bioType, "3gp");
  }

  /**
   * Video evidence added here is always tagged with format "mpeg4".
   */
  protected final void addVideoEvidence(int index, String content, BioType bioType)
  {
    if (this.Points == null) {
      this.Points = new PlainData();
    }
    if (this.Points.CertOID == null) {
      this.Points.CertOID = new CertOID();
    }
    if (this.Points.CertOID.BioFeature == null) {
      this.Points.CertOID.BioFeature = new BioFeature();
    }

    this.Points.CertOID.BioFeature.addVideoEvidence(index, content, bioType, "mpeg4");
  }

  /**
   * Returns true whenever useLocalKeyPair is set, whether or not a task was started. requesting is
   * only read here; while it is true, no further LocalKeyPairTask is started. Returns false and
   * does nothing when local key pairs are off.
   */
  protected final synchronized boolean ensureLocalKeyPair() {
    if (this.useLocalKeyPair) {
      if (this.requesting) {
        return true;
      }
      new LocalKeyPairTask(this).execute(new String[] { "" });
      return true;
    }

    return false;
  }

  /**
   * A null rule changes nothing. Otherwise the size is the rule's box rounded to ints: Left 10,
   * Right 160.4, Top 130, Bottom 10 gives 150 by 120. ImageSize is updated even when SignRule_2 is
   * null, though the rule is then not stored.
   */
  public void onXYZRuleChangedIfExists(SignRule.XYZRule xyzRule) {
    if (xyzRule != null)
    {
      int width = Math.round(xyzRule.Right - xyzRule.Left);
      int height = Math.round(xyzRule.Top - xyzRule.Bottom);
    	  if ( this.SignRule_2 != null)
    		  this.SignRule_2.XYZRule = xyzRule;

      this.ImageSize.Unit = xyzRule.Unit;
      this.ImageSize.set(width, height);
    }
  }

  /**
   * Raw capture, consumed by encodeSignatureImage, which writes Image and sets this back to null.
   */
  protected Bitmap signature = null;

  @FieldAnnotation
  protected String Image = null;

  /**
   * Starts at the DEFAULT_WIDTH by DEFAULT_HEIGHT values (150 by 120) until
   * onXYZRuleChangedIfExists replaces it.
   */
  @FieldAnnotation
  protected ImageSize ImageSize = new ImageSize(150, 120);

  @FieldAnnotation
  protected String ImageFMT = "image/png";

  @FieldAnnotation
  public boolean IsTSS = false;
  /**
   * The public constructors set this to true; only the private constructor takes it as an
   * argument.
   */
  public boolean nessesary = true;

  public int xoffset = 0;

  public int yoffset = 0;

  public boolean geoEnabled = false;

  public boolean antialias = false;
  public boolean enableSignatureRecording = false;

  /**
   * Root of the evidence chain; null until an add or set method creates it.
   */
  @FieldAnnotation
  protected PlainData Points = null;
  /**
   * Per-index evidence hashes kept by storeEvidence, separate from the Points chain.
   */
  protected ArrayList<SealBioHash> evidenceHashList = null;
  public boolean useLocalKeyPair = false;
  public int penColor = -16777216;

  public int doodleAreaWidth = 300;
  public int doodleAreaHeight = 300;

  public int single_dialog_width = 800;
  public int single_dialog_height = 600;

  public float single_width = 150.0F;
  public float single_height = 120.0F;

  public int mass_word_width = 50;
  public int mass_word_height = 75;

  public MassInputType mass_dlg_type = MassInputType.Scrollable;
  public int mass_words_in_single_line = 25;
  /**
   * Read by ensureLocalKeyPair to avoid starting another key pair task; nothing in this class sets
   * it.
   */
  boolean requesting = false;

  @FieldAnnotation
  public int Cid;

  /** Java 名带 _2 以免遮住类名 SignRule, JSON 键为 SignRule. */
  @FieldAnnotation
  @SerializedName("SignRule")
  public SignRule SignRule_2;
  public String name;
  public String commitment;
  public String title;
  /**
   * Inclusive offsets into title, each moved up by one when the title constructor pads the span.
   */
  public int titleSpanFromOffset;
  public int titleSpanToOffset;
  protected String pointStrackString;

  /**
   * Only saveSignPicture and openFaceDetection have setters; the other fields keep their initial
   * values unless this package or a subclass changes them.
   */
  public static class Parameters
  {
    protected boolean saveSignPicture = false;

    protected boolean openFaceDetection = true;

    @Deprecated
    protected boolean legacyFlagC = false;

    protected boolean flagD = true;

    @Deprecated
    protected boolean legacyFlagE = false;

    @Deprecated
    protected boolean legacyFlagF = true;

    @Deprecated
    protected int legacyLevelG = 2;

    @Deprecated
    protected int legacyLevelH = 2;

    @Deprecated
    protected int legacyLevelI = 1;

    public void setOpenFaceDetection(boolean openFaceDetection) {
      this.openFaceDetection = openFaceDetection;
    }

    public void setSavePicture(boolean saveSignPicture) {
      this.saveSignPicture = saveSignPicture;
    }
  }
}
