/*
 * Holds the text and anchor of a time stamp placed relative to the signature image; both fields
 * are marked for serialization. The constructor turns a Position into anchor 1, 2 or 3 through a
 * lazily built ordinal table.
 */
package cn.org.bjca.anysign.android.R2.api;

import cn.org.bjca.anysign.serialize.annotation.FieldAnnotation;

public class TimeTag
{

  @FieldAnnotation
  private String text;

  @FieldAnnotation
  private int anchor;
  private static int[] positionOrdinals;

  public TimeTag(Position position, String text)
  {
    this.text = text;
    // A null position throws NullPointerException. Above, below and to the right map to 1, 2 and
    // 3; a Position left at 0 in the table leaves anchor at 0.
    switch (getPositionOrdinals()[position.ordinal()]) {
    case 1:
      this.anchor = 1;
      break;
    case 2:
      this.anchor = 2;
      break;
    case 3:
      this.anchor = 3;
      break;
    }
  }

  /**
   * The NoSuchFieldError catches let the table build even if a constant is absent at run time.
   * There is no lock; concurrent first calls build equal arrays.
   */
  private static int[] getPositionOrdinals() {
    int[] ordinals = positionOrdinals;
    if (ordinals != null) {
      return ordinals;
    }

    ordinals = new int[Position.values().length];
    try {
      ordinals[Position.above_sign_img.ordinal()] = 1; } catch (NoSuchFieldError ignored) {
    }
    try { ordinals[Position.below_sign_img.ordinal()] = 2; } catch (NoSuchFieldError ignored) {
    }
    try { ordinals[Position.to_right_of_sign_img.ordinal()] = 3; } catch (NoSuchFieldError ignored) {
    }
    positionOrdinals = ordinals;
    return ordinals;
  }

  public static enum Position
  {
    above_sign_img, below_sign_img, to_right_of_sign_img;
  }
}
