// Stand-in for the model class of the Megvii bank-card OCR device SDK (com.megvii.bankcard, not
// served by any registry): the result that RecognitionImpl fills from the native reply.
package com.megvii.bankcard.model;

public class BankCardResult {
	public String bankCardNumber;
	public float confidence;
	public CharResult[] chars;

	public static class CharResult {
		public String character;
		public float confidence;
	}
}
