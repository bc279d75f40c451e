/*
 * Declares static bindings to native code in the library loaded as "IWAndroid", covering
 * certificate and private-key file I/O, PFX conversion, Base64 decoding, hashing, key and
 * certificate creation, symmetric and hybrid encryption, random generation and building a response
 * from a certificate and key. No Java logic sits behind any method; every result comes from the
 * native side.
 */
package com.lormerex.issacweb;

public class IssacWebAPI {
    public static native int WriteCertFile(String path, byte[] cert);

    public static native int ReadCertFile(byte[] pCertData, String path);

    public static native int ReadPrvkeyFile(byte[] prvkey, String path, String pass);

    public static native int ChangeCertFormatFromPFX(byte[] pfx, byte[] prvkey, byte[] cert, String pfxPassword);

    public static native byte[] Base64Decode(String szSrc);

    public static native byte[] GetHashValue(byte[] pData, int offset, int length);

    public static native byte[] CertCreate();

    public static native String CertGetInfo(byte[] certData, int type);

    public static native String GetReadableCert(byte[] certData);

    public static native String GetReadablePrvKey(byte[] prvKeyData);

    public static native byte[] PrvkeyCreate();

    public static native String PublickeyCreate(byte[] prvkey);

    public static native byte[] PrvkeyWrite(byte[] dataPrvkey, String pass);

    public static native byte[] EncryptEx(byte[] pPlain, int nPlainLen, byte[] pPass, int nPassLen, int AlgorithmAndMode,
            int nPadding, byte[] pIV, int nIVLen, int n8BitXOr);

    public static native String HybridStdEncrypt(byte[] pData, int nLen, byte[] pPrvkey, int nPrvkeyLen, byte[] pPass,
            int nPassLen, int option);

    public static native byte[] GenerateRandom(int nLen);

    public static native String GetRandNumFromPrvkey(byte[] pPrvKey);

    public static native String MakeResponse(String rand_num, int signType, byte[] pCert, byte[] pPriKey);

    static {
        // Runs once when the class is initialized; if the library cannot be found, loadLibrary
        // throws UnsatisfiedLinkError and none of the native methods above can be called.
        System.loadLibrary("IWAndroid");
    }
}
