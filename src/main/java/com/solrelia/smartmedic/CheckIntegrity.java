/*
 * Checks files under the app's files directory against signature files stored beside them.
 * verifyIntegrity chooses one of two path sets by flag and first requires the hex digest of one
 * file to match an expected string. It then has computeHashes fill fileHashes through computeHash
 * and, for each index i, verifies the hex-decoded signature file i against hash string i with
 * checkSignature, which loads key bytes from another file in the same directory. fileHashes is
 * filled only by computeHashes, so that call has to come before any read of it. A missing
 * signature file or a non-zero verification result makes the whole check return false.
 */
package com.solrelia.smartmedic;

import android.content.Context;
import android.util.Log;

import com.raonsecure.mvaccine.crypto.CryptoException;
import com.raonsecure.mvaccine.crypto.HashDigest;
import com.raonsecure.mvaccine.crypto.HexCodec;
import com.raonsecure.mvaccine.crypto.KeyData;
import com.raonsecure.mvaccine.crypto.SignatureVerifier;
import com.raonsecure.mvaccine.crypto.StringDecoder;
import com.solrelia.smartmedic.core.Constants;
import com.solrelia.smartmedic.core.Util;

import java.io.DataInputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.FileNotFoundException;
import java.io.IOException;

public final class CheckIntegrity {

    /**
     * Set by the constructor; computeHashes writes one hash for each entry, at the same index.
     */
    String[] filePaths;
    /**
     * Stays null until computeHashes runs.
     */
    String[] fileHashes;

    public CheckIntegrity(String[] paths) {
		filePaths = paths;
    }

    /**
     * Returns the hex form of the digest that doFinal writes into a 20-byte array, or "" when the
     * file does not exist, cannot be opened, or reading throws. Files up to three buffers long are
     * hashed in full, while longer ones are hashed from a first, a middle and a final 40960-byte
     * block.
     */
    String computeHash(String path) {
		HashDigest digest = new HashDigest();
        new HexCodec();
		String str = "";
        File file = new File(path);
        FileInputStream fileInputStream = null;
        int length;
        int total;
        if (file.exists()) {
            try {
                fileInputStream = new FileInputStream(file);
            } catch (FileNotFoundException e) {
                e.printStackTrace();
                fileInputStream = null;
            }
            if (fileInputStream != null) {
                byte[] buffer = new byte[40960];
                byte[] hash = new byte[20];

                int read;
                try {
                    // The limit is 3 * 40960 = 122880 bytes, so a file of exactly 122880 bytes
                    // still goes through the full-read branch.
                    if (file.length() <= buffer.length * 3) {
                        while (true) {
                            read = fileInputStream.read(buffer);
                            if (read == -1) {
                                break;
                            }
                            digest.update(buffer, 0, read);
                        }
                    } else {
                        // Large files: only the first, a middle and a trailing block are hashed
                        length = buffer.length;
                        total = 0;
                        while (true) {
                            read = fileInputStream.read(buffer, 0, length);
                            if (read == -1) {
                                break;
                            }
                            total += read;
                            // A block is fed to the digest only when total reaches exactly 40960;
                            // a full first read of 40960 bytes updates the digest once and ends
                            // the loop.
                            if (total == buffer.length) {
                                digest.update(buffer, 0, read);
                            }
                            if (total == buffer.length) {
                                break;
                            }
                            length = -total;
                        }
                        // The cast binds before the division, and skip moves forward from the
                        // current position. For a 1000000-byte file this is 500000 - 20480 =
                        // 479520, and after the first 40960-byte block the stream moves to 520480.
                        int middleSkip = (int) file.length() / 2 - buffer.length / 2;

                        fileInputStream.skip(middleSkip);
                        length = buffer.length;
                        total = 0;
                        while (true) {
                            read = fileInputStream.read(buffer, 0, length);
                            if (read == -1) {
                                break;
                            }
                            total += read;
                            if (total == buffer.length) {
                                digest.update(buffer, 0, read);
                            }
                            if (total == buffer.length) {
                                break;
                            }
                            length = -total;
                        }

                        // For a 1000000-byte file the count is 1000000 - 520480 - 81920 = 397600.
                        // From position 561440 after the middle block, this reaches 959040, which
                        // is length - 40960, so the third block is the file's last 40960 bytes.
                        fileInputStream.skip((int) (file.length() - (buffer.length + middleSkip) - buffer.length * 2));
                        length = buffer.length;
                        total = 0;
                        while (true) {
                            read = fileInputStream.read(buffer, 0, length);
                            if (read == -1) {
                                break;
                            }
                            total += read;
                            if (total == buffer.length) {
                                digest.update(buffer, 0, read);
                            }
                            if (total == buffer.length) {
                                break;
                            }
                            length = -total;
                        }
                    }

                    digest.doFinal(hash, 0);
                    return HexCodec.encode(hash);
                } catch (IOException e) {
                    e.printStackTrace();
                } finally {
                    // Runs on every exit from the try, including the return of the hex string and
                    // the IOException path.
                    Util.anyValidIdentifierName(fileInputStream);
                }
            }
        }

        return str;
    }

    /**
     * Always returns true. A file that could not be hashed is stored as "", so callers find
     * failures only through the later signature check.
     */
    boolean computeHashes() {
		fileHashes = new String[filePaths.length];
		int index = 0;
		while (index < filePaths.length) {
			String str = computeHash(filePaths[index]);
            String[] sub = fileHashes;
            String val = new String(str);
            sub[index++] = val;
		}
		return true;
    }

    /**
     * Digests the whole file in one call and hex-encodes the result; returns "" when the file is
     * missing or cannot be opened, or when the digest comes back null.
     */
    String readStoredHash(String path) {
        HashDigest digest = new HashDigest();
        new HexCodec();
        String str = "";
        byte[] data = readFileBytes(path);
        if (data == null) {
            str = "";
        } else {
            data = digest.digest(data);
            if (data == null) {
                str = "";
            } else {
                str = HexCodec.encode(data);
            }
        }
        return str;
    }

    /**
     * Returns null only when the file is missing or cannot be opened. Otherwise the array is sized
     * to file.length(), filled by a single read call and returned even when that read threw.
     */
    byte[] readFileBytes(String path) {
        byte[] bytes = null;
		File file = new File(path);
		if (file.exists()) {
			FileInputStream fileInputStream = null;
            try {
				fileInputStream = new FileInputStream(file);
            } catch (FileNotFoundException e) {
				e.printStackTrace();
				fileInputStream = null;
            }

			if (fileInputStream != null) {
				bytes = new byte[(int) file.length()];

                try {
					fileInputStream.read(bytes, 0, bytes.length);
                } catch (IOException e) {
    				e.printStackTrace();
                } finally {
    				CompressionUtil.closeQuietly(fileInputStream);
                }
                return bytes;
            }
        }
        return bytes;
    }

    /**
     * Returns -1 if the key file cannot be opened or KeyData rejects its bytes, and otherwise
     * returns the verifier's result, also -1 on CryptoException. The signed message is fileStr
     * encoded with the platform default charset, and the caller treats only 0 as a pass.
     */
    int checkSignature(String fileStr, byte[] signature, Context ctx) {
		String str = ctx.getFilesDir().getAbsolutePath() + "";
		File keyFile = new File(str + StringDecoder.decode(""));
		FileInputStream fileInputStream;
		try {
			fileInputStream = new FileInputStream(keyFile);
		} catch (FileNotFoundException e) {
			e.printStackTrace();
			return -1;
		}
		DataInputStream dataInputStream = new DataInputStream(fileInputStream);
		byte[] keyBytes = new byte[(int) keyFile.length()];
		try {
			// readFully either fills the whole array or throws; the exception is only printed, so
			// KeyData can still receive a partly filled array.
			dataInputStream.readFully(keyBytes);
		} catch (IOException e) {
			e.printStackTrace();
		}
		try {
			dataInputStream.close();
		} catch (IOException e) {
			e.printStackTrace();
		}
		KeyData keyData;
		try {
			keyData = new KeyData(keyBytes);
		} catch (CryptoException e) {
			e.printStackTrace();
			return -1;
		}
		int result;
		try {
			result = new SignatureVerifier().verify(keyData.getKey(), fileStr.getBytes(), signature);
		} catch (CryptoException e) {
			e.printStackTrace();
			result = -1;
		}
		new HexCodec();
		return result;
    }

    static boolean verifyIntegrity(Context ctx, String fileStr, boolean flag) {
		boolean bool = false;
		CheckIntegrity integrity;
		String str = ctx.getFilesDir().getAbsolutePath() + "" ;
        String[] fileHashPaths = { str + CryptoException.decode("") ,
				str + StringDecoder.decode("") + fileStr + CryptoException.decode("") };
		String[] signaturePaths = { str + StringDecoder.decode("") ,
                str + CryptoException.decode("") };
        String[] altFileHashPaths = { str + StringDecoder.decode("") ,
				str + CryptoException.decode("") + fileStr + StringDecoder.decode("") };
        String[] altSignaturePaths = { str + CryptoException.decode("") ,
				str + StringDecoder.decode("") };
		// The same flag picks the signature array inside the loop, so file i in either set is
		// always paired with signature i of the matching set.
		if (flag) {
			integrity = new CheckIntegrity(fileHashPaths);
        } else {
			integrity = new CheckIntegrity(altFileHashPaths);
        }

        // Acts as a gate: unless the hex digest of this file equals the expected string, ignoring
        // case, no per-file checks run and the method falls through to return false.
        if (integrity.readStoredHash(str + CryptoException.decode("")).equalsIgnoreCase(StringDecoder.decode(""))) {
            // All logging here is conditional on Constants.debug and has no effect on the result.
            if (Constants.debug) {
                Log.d(StringDecoder.decode(""), CryptoException.decode(""));
            }
            // The return value is ignored because computeHashes always returns true.
            integrity.computeHashes();
            if (Constants.debug) {
                Log.d(StringDecoder.decode(""), CryptoException.decode(""));
            }
            int i = 0;
            // Every path array here has two entries, so index i is valid in fileHashes and in both
            // signature arrays.
            while (i < integrity.fileHashes.length) {

                if (Constants.debug) {
                    if (flag) {
                        Log.d(StringDecoder.decode(""), CryptoException.decode("") + signaturePaths[i]);
                    } else {
                        Log.d(StringDecoder.decode(""), CryptoException.decode("") + altSignaturePaths[i]);
                    }
                }

				byte[] signature;
                if (flag) {
					signature = integrity.readFileBytes(signaturePaths[i]);
                } else {
					signature = integrity.readFileBytes(altSignaturePaths[i]);
                }
                new HexCodec();
                // A missing signature file fails the check at once. A missing target file does
                // not, because its hash is "" and it still goes to checkSignature.
                if (signature == null) {
                    return bool;
                }

                // The signature file holds hex text that is decoded to raw bytes before
                // verification, and any result other than 0 fails the whole check.
                if (integrity.checkSignature(integrity.fileHashes[i], HexCodec.decode(signature), ctx) != 0) {
                    if (Constants.debug) {
						Log.d(StringDecoder.decode(""), CryptoException.decode("") + signature);
						Log.d(StringDecoder.decode(""), CryptoException.decode("") + i + StringDecoder.decode("") + integrity.fileHashes[i]);
                    }
                    return bool;
				}
                if (Constants.debug) {
                    Log.d(CryptoException.decode(""), StringDecoder.decode("") + signature);

                    Log.d(CryptoException.decode(""), StringDecoder.decode("") + i + CryptoException.decode("") + integrity.fileHashes[i]);
                }
                i += 1;
            }
            // Reached only after both indices have passed verification.
            return true;
        }
        if (Constants.debug) {
            Log.d(CryptoException.decode(""), StringDecoder.decode("") + integrity.readStoredHash(str + CryptoException.decode("")));
        }

        return bool;
    }

}
