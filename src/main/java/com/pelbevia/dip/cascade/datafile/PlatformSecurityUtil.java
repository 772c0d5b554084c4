/*
 * Computes an MD5 digest of a file's contents as a hex string and checks a given signature against
 * it. getSignature streams the file through a fixed-size buffer, so memory use stays at the buffer
 * size whatever the file size.
 */
package com.pelbevia.dip.cascade.datafile;

import com.pelbevia.dip.cascade.datafile.apache.DigestUtils;
import com.pelbevia.dip.cascade.datafile.apache.Hex;

import java.io.FileInputStream;
import java.io.IOException;
import java.security.MessageDigest;

public class PlatformSecurityUtil {
	
	//做md5加密时 每次读取的字节大小为4M（4194304）
	private static int readSize = 4194304;

    public static String sign(String filePath) throws IOException{
        return getSignature(filePath);
    }

    public static boolean check(String signature,String filePath) throws IOException{
        String signResult = getSignature(filePath);
        // Exact, case-sensitive comparison: the caller's signature must use the letter case Hex
        // produces, and a null signature throws.
        return signature.equals(signResult);
    }

    @Deprecated
	private static String getSignature1(String filePath) throws IOException{
        FileInputStream is = new FileInputStream(filePath);
        int fileSize = is.available();
        byte[] fileBytes = new byte[fileSize];
        is.read(fileBytes);
        return DigestUtils.md5Hex(fileBytes);
    }

    private static String getSignature(String filePath) throws IOException{
        FileInputStream is = new FileInputStream(filePath);
        byte[] buffer=new byte[readSize];
        int length=-1;
        MessageDigest md=DigestUtils.getMd5Digest();

        try {
            while ((length = is.read(buffer))!= -1) {
                // Only the bytes actually read are fed in, so a 10 MiB file goes through as chunks
                // of 4, 4 and 2 MiB.
                md.update(buffer,0,length);
            }
        } finally {
            is.close();
        }
        byte[] digestBytes=md.digest();
        return Hex.encodeHexString(digestBytes);

    }

}
