package com.quarira.transkey;

import android.content.Context;
import android.telephony.TelephonyManager;

import com.quarira.transkey.util.StringDecoder;

/**
 * ITranskeyCommon
 * <br>
 * TranskeyProtect SDK 공통 함수.
 */
public class ITranskeyCommon{
	static String stringPrefix = "";
	static String[] labelPrefixes = new String[]{ StringDecoder.decodeText(""), StringDecoder.decodeText(""), StringDecoder.decodeText(""), StringDecoder.decodeText(""), StringDecoder.decodeText("") };

	/**
	 * 키버튼의 TranskeyProtect 키코드를 반환 하는 함수
	 *
	 * @param	kbType 키패드 타입
	 * @param	index 해당 키버튼의 인덱스 값
	 * @return	해당 키버튼의 TranskeyProtect 키코드
	 */
	public static String labelFor(int kbType, int index) {
		
		String returnString = null;
		
		if (index == -4) {
			returnString = StringDecoder.decodeText("");
		}
		else {
			int keyValue = 0;
			switch(kbType){
				case 4:
					keyValue = KeypadView.alphaKeyCodes[index];
					break;
				case 5:
					keyValue = KeypadView.shiftKeyCodes[index];
					break;
				case 6:
					keyValue = KeypadView.numberKeyCodes[index];
					break;
				case 7:
					keyValue = KeypadView.symbolKeyCodes[index];
					break;
				case 8:
					keyValue = KeypadView.specialKeyCodes[index];
					break;
				case 9:
					keyValue = KeypadView.functionKeyCodes[index];
					break;
			}
			char c = (char)TransKeyCipher.DEC_WORD(keyValue);
			if (Character.isLowerCase(c)) {
				returnString = labelPrefixes[0] + (c - 'a');
			}
			else if (Character.isUpperCase(c)) {
				returnString = labelPrefixes[1] + (c - 'A');
			}
			else if (Character.isDigit(c)) {
				returnString = labelPrefixes[2] + index;
			}
			else if (Character.isSpace(c)) {
				returnString = StringDecoder.decodeText("");
			}
			else
			{
				if ((index >= 10) && (index < 21)) {
					returnString = labelPrefixes[2] + index;
				}
				else {
					if (index >= 21) {
						index -= 11;
					}
					returnString = labelPrefixes[3] + index;
				}
			}
		}
		
		return returnString;
	}

	/**
	 * [hybrid] SIM 일련번호와 단말 식별자로 만든 디바이스 식별자 제공 함수
	 *
	 * @param	context 주어진 컨텍스트
	 * @return	해당 안드로이드 단말에서 추출한 유니크한 디바이스 식별자 <br>
	 * 			Return the device identifier derived from TelephonyManager values <br>
	 */
	public static String deviceFingerprint(Context context) {
		String result = null;

		TelephonyManager tm = (TelephonyManager) context.getSystemService(StringDecoder.decodeText(""));
		String serialNumber = tm.getSimSerialNumber();
		String imeiNumber = tm.getDeviceId();

		if (serialNumber == null) {
			result = "";
		} else if (imeiNumber == null) {
			result = "";
		} else {
			byte [] combined = new byte[20];

			int serialLength = (serialNumber.length() < 20) ? 20 : serialNumber.length();
			int imeiLength = (imeiNumber.length() < 20) ? 20 : imeiNumber.length();

			byte [] serialBytes = new byte[serialLength];
			byte [] imeiBytes = new byte[imeiLength];

			System.arraycopy(serialNumber.getBytes(), 0, serialBytes, 0, serialNumber.length());
			System.arraycopy(imeiNumber.getBytes(), 0, imeiBytes, 0, imeiNumber.length());

			CipherEngine.combine(combined, serialBytes, imeiBytes, 20);
			result = TransKeyCipher.asHexString(combined);
		}

		return result;
	}
}
