/*
 * Turns hex cipher text from an on-screen keypad back into key codes, and can re-encrypt those
 * codes under the instance key. Each 32-hex-character block decrypts to 16 bytes. The first two
 * bytes, each minus one, pick a KeypadView table and an index into it, and DEC_WORD maps that
 * entry to one output byte or char. Decryption uses CipherEngine when Global.useModule is 0 and
 * CMVP_Wrapper when it is 1, both keyed by keyConfig.secureKey. The Ex variants first check a
 * 40-character KeyHasher digest, and the PBKDF2 variants gather bytes in the static pbkdfBuffer
 * before encryptBlocks and hex output.
 */
package com.quarira.transkey;

import android.annotation.SuppressLint;

import com.quarira.transkey.cmvp.CMVP_Wrapper;
import com.quarira.transkey.util.StringLookup;

import java.io.Serializable;
import java.security.NoSuchAlgorithmException;
import java.security.SecureRandom;
import java.util.Arrays;

@SuppressLint("NewApi")
public class TransKeyCipher {
    public static final String ALGORITHM_NAME = "SEED";
    /**
     * Zero-length array passed as the first argument to every CipherEngine encrypt and decrypt
     * call in this class.
     */
    private static byte[] emptyKey = new byte[0];
    /**
     * Static scratch space shared by every instance, holding one decoded byte per block for the
     * PBKDF2 methods. They zero it before and after use. An input of more than 256 blocks overruns
     * it, and the resulting exception makes them return null.
     */
    static byte[] pbkdfBuffer = new byte[256];
    /**
     * Static, and in this class it is only ever cleared, by the no-argument constructor.
     */
    static byte[] cachedKey = null;
    /**
     * Stays null until setSecureKey, generateSecureKey or the KeyConfig constructor builds it, so
     * CipherEngine-based calls need one of those first.
     */
    CipherEngine cipherEngine;
    /**
     * Holds the algorithm name and the secureKey used by both cipher back ends; it can be handed
     * in whole through the Serializable constructor.
     */
    KeyConfig keyConfig;

    /**
     * Sets the algorithm to SEED and clears the shared cachedKey; it builds no key or engine, so a
     * key must be set before decrypting.
     */
    public TransKeyCipher() {
        this.keyConfig = new KeyConfig();
        this.keyConfig.algorithm = "SEED";
        if (cachedKey != null) {
            cachedKey = null;
        }
    }

    /**
     * Stores only the algorithm name; the key and engine still need setSecureKey or
     * generateSecureKey.
     */
    public TransKeyCipher(String str) {
        this.keyConfig = new KeyConfig();
        this.keyConfig.algorithm = str;
    }

    /**
     * Restores state from a KeyConfig and keys a new engine from its secureKey; any other
     * Serializable type throws.
     */
    public TransKeyCipher(Serializable serializable) throws Exception {
        if (serializable instanceof KeyConfig) {
            this.keyConfig = (KeyConfig) serializable;
            this.cipherEngine = new CipherEngine();
            this.cipherEngine.setKey(this.keyConfig.secureKey);
            return;
        }
        throw new Exception(StringLookup.lookup(""));
    }

    /**
     * Reverses the four nibbles with swapNibbles, then swaps and bit-shuffles the two bytes with
     * reverseBits16, keeping 16 bits; callers keep only the low byte or the char value.
     */
    public static int DEC_WORD(int i) {
        return reverseBits16(swapNibbles(i)) & 65535;
    }

    /**
     * Reverses nibble order within the low 16 bits, e.g. 0x1234 becomes 0x4321; bits above 16 are
     * dropped.
     */
    static int swapNibbles(int i) {
        return ((((i & 15) << 12) | ((i & 240) << 4)) | ((i & 3840) >> 4)) | ((i & 61440) >> 12);
    }

    /**
     * The int promotion of b sign-extends, but the mask of 15 after >>> 4 still yields the right
     * high nibble, e.g. (byte) 0xA5 gives "a5".
     */
    private static String byteToHex(byte b) {
        char[] hex = new char[2];
        char[] digits = new char[]{'0', '1', '2', '3', '4', '5', '6', '7', '8', '9', 'a', 'b', 'c', 'd', 'e', 'f'};
        hex[0] = digits[(b >>> 4) & 15];
        hex[1] = digits[b & 15];
        return new String(hex);
    }

    /**
     * Joins byteToHex for each byte into lowercase hex, two characters per byte; an empty array
     * gives "".
     */
    private static String bytesToHex(byte[] bytes) {
        String str = "";
        int i = 0;
        int length = bytes.length;
        int count = 0;
        while (count < length) {
            StringBuilder builder = new StringBuilder().insert(0, str);
            count++;
            str = builder.append(byteToHex(bytes[i])).toString();
            i++;
        }
        return str;
    }

    /**
     * Long.toString gives no leading zero, so values below 16 get the lookup prefix appended
     * first, e.g. 0x0f gives the prefix then "f", while 0xab gives "ab".
     */
    public static String asHexString(byte[] bytes) {
        StringBuffer buffer = new StringBuffer(bytes.length * 2);
        int i = 0;
        for (int count = 0; count < bytes.length; count++) {
            if ((bytes[i] & 255) < 16) {
                buffer.append(StringLookup.lookup(""));
            }
            buffer.append(Long.toString((long) (bytes[i] & 255), 16));
            i++;
        }
        return buffer.toString();
    }

    /**
     * The low byte, passed twice through reverseBits8, moves to the high byte, and the high byte,
     * passed twice, moves to the low byte.
     */
    static int reverseBits16(int i) {
        return ((reverseBits8(reverseBits8(i)) << 8) | reverseBits8(reverseBits8(i >> 8))) & 65535;
    }

    /**
     * Moves bits 7-6 to 1-0, bits 5-4 to 3-2, bits 2-1 to 5-4, bit 3 to 6 and bit 0 to 7, e.g.
     * 0x01 becomes 0x80 and 0x80 becomes 0x02.
     */
    static int reverseBits8(int i) {
        return ((((((i & 192) >> 6) | ((i & 48) >> 2)) | ((i & 6) << 3)) | ((i & 8) << 3)) | ((i & 1) << 7)) & 255;
    }

    /**
     * Reads a self-contained string: 8 hex characters that must decode to the lookup tag, 32 hex
     * characters of 16-byte key, then block cipher text for getDecryptCipherDataOld. Returns "" on
     * null, short or untagged input.
     */
    public static String decryptSecureData(String str) {
        String empty = "";
        if (str == null || ((long) str.length()) < 32) {
            return empty;
        }
        byte[] bytes = toByteArray(str.substring(0, 8));
        if (!new String(bytes).equalsIgnoreCase(StringLookup.lookup(""))) {
            System.out.println(RecycleUtils.reverseXorText(""));
            return empty;
        }
        // Characters 8 to 40 become the 16-byte key of a throwaway SEED instance, so this static
        // call never touches any other instance's key.
        bytes = toByteArray(str.substring(8, 40));
        str = str.substring(40);
        TransKeyCipher transKeyCipher = new TransKeyCipher("SEED");
        transKeyCipher.setSecureKey(bytes);
        return transKeyCipher.getDecryptCipherDataOld(str);
    }

    /**
     * Expects an even count of hex digits and turns each pair into one byte, e.g. "0aff" becomes
     * {0x0a, (byte) 0xff}.
     */
    public static byte[] toByteArray(String str) {
        int length = str.length();
        byte[] bytes = new byte[(length / 2)];
        int i = 0;
        int pos = 0;
        while (i < length) {
            bytes[pos / 2] = (byte) ((Character.digit(str.charAt(pos), 16) << 4) + Character.digit(str.charAt(pos + 1), 16));
            i += 2;
            pos = i;
        }
        return bytes;
    }

    /**
     * Mode 0 decrypts into a fixed 16-byte buffer, mode 1 returns whatever CMVP_Wrapper gives
     * back, and any other mode returns 16 zero bytes.
     */
    public byte[] decryptData(byte[] data, int length) {
        byte[] out = new byte[16];
        if (Global.useModule == 0) {
            this.cipherEngine.decrypt(emptyKey, data, length, out);
            return out;
        } else if (Global.useModule != 1) {
            return out;
        } else {
            return CMVP_Wrapper.getInstance().decryptData(data, length, this.keyConfig.secureKey);
        }
    }

    /**
     * Mirrors decryptData: the same module switch, 16-byte output and zero-filled result for an
     * unknown mode.
     */
    public byte[] encryptData(byte[] data, int length) {
        byte[] out = new byte[16];
        if (Global.useModule == 0) {
            this.cipherEngine.encrypt(emptyKey, data, length, out);
            return out;
        } else if (Global.useModule != 1) {
            return out;
        } else {
            return CMVP_Wrapper.getInstance().encryptData(data, length, this.keyConfig.secureKey);
        }
    }

    /**
     * Replaces keyConfig.secureKey with a new 16-byte array, fills it from the selected module's
     * random source, and then rebuilds cipherEngine with it.
     */
    public void generateSecureKey() {
        int i = 0;
        int index = 0;
        this.keyConfig.secureKey = new byte[16];
        byte[] buffer;
        if (Global.useModule == 0) {
            try {
                // Only the generateSeed(16) bytes become the key. If the named algorithm is
                // missing, each byte is drawn from a default SecureRandom in 0..127.
                SecureRandom instance = SecureRandom.getInstance(RecycleUtils.reverseXorText(""));
                buffer = new byte[16];
                instance.nextBytes(buffer);
                System.arraycopy(instance.generateSeed(16), 0, this.keyConfig.secureKey, 0, 16);
            } catch (NoSuchAlgorithmException e) {
                SecureRandom fallbackRandom = new SecureRandom();
                while (index < 16) {
                    buffer = this.keyConfig.secureKey;
                    buffer[index] = (byte) fallbackRandom.nextInt(128);
                    index++;
                }
            }
        } else if (Global.useModule == 1) {
            try {
                // If the CMVP key call throws NullPointerException, each byte becomes
                // getRandomIntData(1000) * 128 truncated to an int and then cast to a byte.
                System.arraycopy(CMVP_Wrapper.getInstance().GenerateSecureKey(), 0, this.keyConfig.secureKey, 0, 16);
            } catch (NullPointerException e2) {
                while (i < 16) {
                    buffer = this.keyConfig.secureKey;
                    buffer[i] = (byte) ((int) (CMVP_Wrapper.getInstance().getRandomIntData(1000) * 128.0d));
                    i++;
                }
            }
        }
        // A mode other than 0 or 1 leaves the fresh array untouched before the engine is keyed
        // from it.
        this.cipherEngine = new CipherEngine();
        this.cipherEngine.setKey(this.keyConfig.secureKey);
    }

    /**
     * Writes one decoded byte per 16-byte block into result, which must hold at least length/32
     * bytes; otherwise the caught exception gives false. Input must be a non-empty multiple of 32
     * hex characters.
     */
    public boolean getDecryptCipherData(String str, byte[] result) {
        if (str == null || ((long) str.length()) < 32 || str.length() % 32 != 0) {
            return false;
        }
        byte[] cipherBytes = toByteArray(str);
        byte[] cipherBlock = new byte[16];
        int blockCount = str.length() / 32;
        int count = 0;
        int blockIndex = 0;
        while (count < blockCount) {
            try {
                int keypadInput;
                System.arraycopy(cipherBytes, blockIndex * 16, cipherBlock, 0, 16);
                byte[] plainBlock = new byte[16];
                if (Global.useModule == 0) {
                    this.cipherEngine.decrypt(emptyKey, cipherBlock, 16, plainBlock);
                } else if (Global.useModule == 1) {
                    plainBlock = CMVP_Wrapper.getInstance().decryptData(cipherBlock, 16, this.keyConfig.secureKey);
                }
                // Bytes are stored plus one, e.g. a block starting 5, 3 gives keyType 4 and
                // keyIndex 2, which reads numberKeyCodes[2].
                int keyType = plainBlock[0] - 1;
                int keyIndex = plainBlock[1] - 1;
                // an all-zero block marks the end of the input
                if (keyType == -1 && keyIndex == -1) {
                    return true;
                }
                // Only types 4 to 9 map to a table, and any other type decodes as key code 0. An
                // index outside its table throws, and that turns into a false return.
                switch (keyType) {
                    case 4:
                        keypadInput = KeypadView.numberKeyCodes[keyIndex];
                        break;
                    case 5:
                        keypadInput = KeypadView.symbolKeyCodes[keyIndex];
                        break;
                    case 6:
                        keypadInput = KeypadView.alphaKeyCodes[keyIndex];
                        break;
                    case 7:
                        keypadInput = KeypadView.shiftKeyCodes[keyIndex];
                        break;
                    case 8:
                        keypadInput = KeypadView.specialKeyCodes[keyIndex];
                        break;
                    case 9:
                        keypadInput = KeypadView.functionKeyCodes[keyIndex];
                        break;
                    default:
                        keypadInput = 0;
                        break;
                }
                result[blockIndex] = (byte) DEC_WORD(keypadInput);
                // The plaintext and ciphertext scratch blocks are wiped after each key so decoded
                // input does not stay in memory.
                plainBlock[0] = (byte) 0;
                plainBlock[1] = (byte) 0;
                Arrays.fill(plainBlock, (byte) 0);
                Arrays.fill(cipherBlock, (byte) 0);
                blockIndex++;
                count++;
            } catch (Exception e) {
                return false;
            }
        }
        return true;
    }

    /**
     * Accepts a 40-character digest plus a non-empty multiple of 32, e.g. 104 characters means two
     * blocks. It decodes only when KeyHasher over the lowercased cipher text and the key matches
     * that digest, ignoring case.
     */
    public boolean getDecryptCipherDataEx(String str, byte[] result) {
        boolean decrypted = false;
        if (str != null && ((long) str.length()) >= 72 && str.length() % 32 == 8) {
            // the first 40 characters hold the hex digest of the remaining cipher text
            String digest = str.substring(0, 40);
            String cipherText = str.substring(40);
            if (asHexString(KeyHasher.hash(cipherText.toLowerCase(), this.keyConfig.secureKey, 16)).equalsIgnoreCase(digest)) {
                decrypted = getDecryptCipherData(cipherText, result);
            }
        }
        return decrypted;
    }

    /**
     * Uses the same length, digest and decoding rules as getDecryptCipherDataEx.
     */
    public boolean getDecryptCipherDataExWithPadding(String str, byte[] result) {
        boolean decrypted = false;
        if (str != null && ((long) str.length()) >= 72 && str.length() % 32 == 8) {
            String digest = str.substring(0, 40);
            String cipherText = str.substring(40);
            if (asHexString(KeyHasher.hash(cipherText.toLowerCase(), this.keyConfig.secureKey, 16)).equalsIgnoreCase(digest)) {
                decrypted = getDecryptCipherData(cipherText, result);
            }
        }
        return decrypted;
    }

    /**
     * Builds a String of one char per block. It has no end-marker check, so a block starting with
     * two zero bytes falls to the default case and appends DEC_WORD(0), which is char 0. Any
     * exception gives "".
     */
    public String getDecryptCipherDataOld(String str) {
        if (str == null || ((long) str.length()) < 32 || str.length() % 32 != 0) {
            return "";
        }
        byte[] cipherBytes = toByteArray(str);
        byte[] cipherBlock = new byte[16];
        int blockCount = str.length() / 32;
        int count = 0;
        int blockIndex = 0;
        String text = "";
        while (count < blockCount) {
            try {
                int keypadInput;
                char c;
                System.arraycopy(cipherBytes, blockIndex * 16, cipherBlock, 0, 16);
                byte[] plainBlock = new byte[16];
                if (Global.useModule == 0) {
                    this.cipherEngine.decrypt(emptyKey, cipherBlock, 16, plainBlock);
                } else if (Global.useModule == 1) {
                    plainBlock = CMVP_Wrapper.getInstance().decryptData(cipherBlock, 16, this.keyConfig.secureKey);
                }
                int keyType = plainBlock[0] - 1;
                int keyIndex = plainBlock[1] - 1;
                switch (keyType) {
                    case 4:
                        keypadInput = KeypadView.numberKeyCodes[keyIndex];
                        break;
                    case 5:
                        keypadInput = KeypadView.symbolKeyCodes[keyIndex];
                        break;
                    case 6:
                        keypadInput = KeypadView.alphaKeyCodes[keyIndex];
                        break;
                    case 7:
                        keypadInput = KeypadView.shiftKeyCodes[keyIndex];
                        break;
                    case 8:
                        keypadInput = KeypadView.specialKeyCodes[keyIndex];
                        break;
                    case 9:
                        keypadInput = KeypadView.functionKeyCodes[keyIndex];
                        break;
                    default:
                        keypadInput = 0;
                        break;
                }
                c = (char) DEC_WORD(keypadInput);
                StringBuilder builder = new StringBuilder().insert(0, text);
                blockIndex++;
                text = builder.append(c).toString();
                count++;
            } catch (Exception e) {
                return "";
            }
        }
        return text;
    }

    /**
     * Decodes blocks like getDecryptCipherData into pbkdfBuffer, then re-encrypts them with
     * CipherEngine under the same key whatever Global.useModule says, and returns lowercase hex.
     * It returns null on bad length, an end-marker block or any exception.
     */
    public String getPBKDF2DataEncryptCipherData(String str) {
        if (str == null || ((long) str.length()) < 32 || str.length() % 32 != 0) {
            return null;
        }
        Arrays.fill(pbkdfBuffer, (byte) 0);
        byte[] cipherBytes = toByteArray(str);
        byte[] cipherBlock = new byte[16];
        int length = str.length() / 32;
        int blockIndex = 0;
        int count = 0;
        while (count < length) {
            try {
                System.arraycopy(cipherBytes, blockIndex * 16, cipherBlock, 0, 16);
                byte[] plainBlock = new byte[16];
                if (Global.useModule == 0) {
                    this.cipherEngine.decrypt(emptyKey, cipherBlock, 16, plainBlock);
                } else if (Global.useModule == 1) {
                    plainBlock = CMVP_Wrapper.getInstance().decryptData(cipherBlock, 16, this.keyConfig.secureKey);
                }
                int keyType = plainBlock[0] - 1;
                int keyIndex = plainBlock[1] - 1;
                // Unlike getDecryptCipherData, reaching the end marker here abandons the whole
                // call.
                if (keyType == -1 && keyIndex == -1) {
                    return null;
                }
                int keypadInput;
                switch (keyType) {
                    case 4:
                        keypadInput = KeypadView.numberKeyCodes[keyIndex];
                        break;
                    case 5:
                        keypadInput = KeypadView.symbolKeyCodes[keyIndex];
                        break;
                    case 6:
                        keypadInput = KeypadView.alphaKeyCodes[keyIndex];
                        break;
                    case 7:
                        keypadInput = KeypadView.shiftKeyCodes[keyIndex];
                        break;
                    case 8:
                        keypadInput = KeypadView.specialKeyCodes[keyIndex];
                        break;
                    case 9:
                        keypadInput = KeypadView.functionKeyCodes[keyIndex];
                        break;
                    default:
                        keypadInput = 0;
                        break;
                }
                pbkdfBuffer[blockIndex] = (byte) DEC_WORD(keypadInput);
                plainBlock[0] = (byte) 0;
                plainBlock[1] = (byte) 0;
                blockIndex++;
                count++;
            } catch (Exception e) {
                return null;
            }
        }
        // pad the length up to a whole number of 16-byte blocks
        if (length % 16 != 0) {
            // Here length counts blocks, so 5 blocks encrypt 16 bytes and 17 encrypt 32. The bytes
            // past the decoded ones are zero because the buffer was cleared on entry.
            length = ((length / 16) * 16) + 16;
        }
        byte[] encrypted = new byte[length];
        // Re-keys the engine from the stored key, so encryption works even when mode 1 did the
        // decryption.
        this.cipherEngine.setKey(getSecureKey());
        int copyLength = length + 0;
        byte[] plainCopy = new byte[copyLength];
        System.arraycopy(pbkdfBuffer, 0, plainCopy, 0, copyLength);
        this.cipherEngine.encryptBlocks(emptyKey, pbkdfBuffer, length, encrypted);
        Arrays.fill(plainCopy, (byte) 0);
        Arrays.fill(pbkdfBuffer, (byte) 0);
        // The output is twice the padded length in hex characters, e.g. 32 for one padded block.
        return bytesToHex(encrypted);
    }

    /**
     * Verifies the 40-character digest like getDecryptCipherDataEx, then decodes and re-encrypts
     * exactly as getPBKDF2DataEncryptCipherData does. It returns null on a length or digest
     * mismatch.
     */
    public String getPBKDF2DataEncryptCipherDataEx(String str) {
        if (str != null && ((long) str.length()) >= 72 && str.length() % 32 == 8) {
            String digest = str.substring(0, 40);
            String cipherText = str.substring(40);
            if (asHexString(KeyHasher.hash(cipherText.toLowerCase(), this.keyConfig.secureKey, 16)).equalsIgnoreCase(digest)) {
                Arrays.fill(pbkdfBuffer, (byte) 0);
                byte[] cipherBytes = toByteArray(cipherText);
                byte[] cipherBlock = new byte[16];
                int length = cipherText.length() / 32;
                int count = 0;
                int blockIndex = 0;
                while (count < length) {
                    try {
                        System.arraycopy(cipherBytes, blockIndex * 16, cipherBlock, 0, 16);
                        byte[] plainBlock = new byte[16];
                        if (Global.useModule == 0) {
                            this.cipherEngine.decrypt(emptyKey, cipherBlock, 16, plainBlock);
                        } else if (Global.useModule == 1) {
                            plainBlock = CMVP_Wrapper.getInstance().decryptData(cipherBlock, 16, this.keyConfig.secureKey);
                        }
                        int keyType = plainBlock[0] - 1;
                        int keyIndex = plainBlock[1] - 1;
                        if (keyType == -1 && keyIndex == -1) {
                            return null;
                        }
                        int keypadInput;
                        switch (keyType) {
                            case 4:
                                keypadInput = KeypadView.numberKeyCodes[keyIndex];
                                break;
                            case 5:
                                keypadInput = KeypadView.symbolKeyCodes[keyIndex];
                                break;
                            case 6:
                                keypadInput = KeypadView.alphaKeyCodes[keyIndex];
                                break;
                            case 7:
                                keypadInput = KeypadView.shiftKeyCodes[keyIndex];
                                break;
                            case 8:
                                keypadInput = KeypadView.specialKeyCodes[keyIndex];
                                break;
                            case 9:
                                keypadInput = KeypadView.functionKeyCodes[keyIndex];
                                break;
                            default:
                                keypadInput = 0;
                                break;
                        }
                        pbkdfBuffer[blockIndex] = (byte) DEC_WORD(keypadInput);
                        plainBlock[0] = (byte) 0;
                        plainBlock[1] = (byte) 0;
                        blockIndex++;
                        count++;
                    } catch (Exception e) {
                        return null;
                    }
                }
                if (length % 16 != 0) {
                    length = ((length / 16) * 16) + 16;
                }
                byte[] encrypted = new byte[length];
                this.cipherEngine.setKey(getSecureKey());
                int copyLength = length + 0;
                byte[] plainCopy = new byte[copyLength];
                System.arraycopy(pbkdfBuffer, 0, plainCopy, 0, copyLength);
                this.cipherEngine.encryptBlocks(emptyKey, pbkdfBuffer, length, encrypted);
                Arrays.fill(plainCopy, (byte) 0);
                Arrays.fill(pbkdfBuffer, (byte) 0);
                Arrays.fill(pbkdfBuffer, (byte) 0);
                return bytesToHex(encrypted);
            }
        }
        return null;
    }

    /**
     * Digest-checked like the other Ex methods. An end-marker block stops decoding instead of
     * failing, and the encrypted length comes from the keys decoded before it.
     */
    public String getPBKDF2DataEncryptCipherDataExWithPadding(String str) {
        if (str != null && ((long) str.length()) >= 72 && str.length() % 32 == 8) {
            String digest = str.substring(0, 40);
            String cipherText = str.substring(40);
            if (asHexString(KeyHasher.hash(cipherText.toLowerCase(), this.keyConfig.secureKey, 16)).equalsIgnoreCase(digest)) {
                Arrays.fill(pbkdfBuffer, (byte) 0);
                byte[] cipherBytes = toByteArray(cipherText);
                byte[] cipherBlock = new byte[16];
                int length = cipherText.length() / 32;
                int count = 0;
                int blockIndex = 0;
                while (count < length) {
                    try {
                        System.arraycopy(cipherBytes, blockIndex * 16, cipherBlock, 0, 16);
                        byte[] plainBlock = new byte[16];
                        if (Global.useModule == 0) {
                            this.cipherEngine.decrypt(emptyKey, cipherBlock, 16, plainBlock);
                        } else if (Global.useModule == 1) {
                            plainBlock = CMVP_Wrapper.getInstance().decryptData(cipherBlock, 16, this.keyConfig.secureKey);
                        }
                        int keyType = plainBlock[0] - 1;
                        int keyIndex = plainBlock[1] - 1;
                        // an all-zero block ends the input; the rest is padding
                        if (keyType == -1 && keyIndex == -1) {
                            break;
                        }
                        int keypadInput;
                        switch (keyType) {
                            case 4:
                                keypadInput = KeypadView.numberKeyCodes[keyIndex];
                                break;
                            case 5:
                                keypadInput = KeypadView.symbolKeyCodes[keyIndex];
                                break;
                            case 6:
                                keypadInput = KeypadView.alphaKeyCodes[keyIndex];
                                break;
                            case 7:
                                keypadInput = KeypadView.shiftKeyCodes[keyIndex];
                                break;
                            case 8:
                                keypadInput = KeypadView.specialKeyCodes[keyIndex];
                                break;
                            case 9:
                                keypadInput = KeypadView.functionKeyCodes[keyIndex];
                                break;
                            default:
                                keypadInput = 0;
                                break;
                        }
                        pbkdfBuffer[blockIndex] = (byte) DEC_WORD(keypadInput);
                        plainBlock[0] = (byte) 0;
                        plainBlock[1] = (byte) 0;
                        blockIndex++;
                        count++;
                    } catch (Exception e) {
                        return null;
                    }
                }
                // Pads the decoded key count, not the block count, e.g. 3 keys then a marker gives
                // 16 bytes. A marker in the first block gives 0 bytes and an empty string result.
                if (blockIndex % 16 != 0) {
                    blockIndex = ((blockIndex / 16) * 16) + 16;
                }
                byte[] encrypted = new byte[blockIndex];
                this.cipherEngine.setKey(getSecureKey());
                int copyLength = blockIndex + 0;
                byte[] plainCopy = new byte[copyLength];
                System.arraycopy(pbkdfBuffer, 0, plainCopy, 0, copyLength);
                this.cipherEngine.encryptBlocks(emptyKey, pbkdfBuffer, blockIndex, encrypted);
                Arrays.fill(plainCopy, (byte) 0);
                Arrays.fill(pbkdfBuffer, (byte) 0);
                return bytesToHex(encrypted);
            }
        }
        return null;
    }

    /**
     * Returns the stored array itself, so changes by the caller reach keyConfig, though not the
     * already keyed engine.
     */
    public byte[] getSecureKey() {
        return this.keyConfig.secureKey;
    }

    /**
     * Keeps the caller's array as the key and re-keys a fresh engine. Call it before any decrypt
     * method on instances built with the String or no-argument constructor.
     */
    public void setSecureKey(byte[] key) {
        this.keyConfig.secureKey = key;
        this.cipherEngine = new CipherEngine();
        this.cipherEngine.setKey(this.keyConfig.secureKey);
    }
}
