/*
 * Reads two text resources, publicKey.txt and privateKey.txt, from the classpath once when the
 * class loads, and exposes their contents through static getters. Each file's lines are joined
 * with no separator, so each getter returns its text as one line. A failed read is logged and
 * leaves that field at its initial value. The two reads are independent, so one can succeed while
 * the other fails.
 */
package com.quamevia.algorithm.resource;

import com.quamevia.algorithm.log.LogUtils;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;

public class RSAKey
{
    private static String publicKey = "";
    
    private static String privateKey = "";
    
    /**
     * Both reads finish before any getter can return, since calling a getter triggers class
     * initialization.
     */
    static
    {
        readPublicKey();
        
        readPrivateKey();
    }
    
    public static String getPublicKey()
    {
        return RSAKey.publicKey;
    }
    
    public static String getPrivateKey()
    {
        return RSAKey.privateKey;
    }
    
    private static void readPublicKey()
    {
        // The resource is resolved through the class loader of Address.
        InputStream is = Address.class.getClassLoader().getResourceAsStream("publicKey.txt");
        BufferedReader reader = null;
        String buffString = null;
        StringBuilder sb = new StringBuilder();
        try
        {
            reader = new BufferedReader(new InputStreamReader(is));
            buffString = reader.readLine();
            while (buffString != null)
            {
                // Line breaks are dropped, so lines "AB" and "CD" become "ABCD".
                sb.append(buffString);
                buffString = reader.readLine();
            }
            // Assigned only after the whole file is read, so a partial read never replaces the
            // initial value.
            RSAKey.publicKey = sb.toString();
        }
        catch (Exception e)
        {
            LogUtils.error("", e);
        }
        finally
        {
            try
            {
                is.close();
            }
            catch (IOException e)
            {
            }
            try
            {
                reader.close();
            }
            catch (Exception e)
            {
            }
        }
    }
    
    private static void readPrivateKey()
    {
        // Same steps as readPublicKey, applied to privateKey.txt and the privateKey field.
        InputStream is = Address.class.getClassLoader().getResourceAsStream("privateKey.txt");
        BufferedReader reader = null;
        String buffString = null;
        StringBuilder sb = new StringBuilder();
        try
        {
            reader = new BufferedReader(new InputStreamReader(is));
            buffString = reader.readLine();
            while (buffString != null)
            {
                sb.append(buffString);
                buffString = reader.readLine();
            }
            RSAKey.privateKey = sb.toString();
        }
        catch (Exception e)
        {
            LogUtils.error("", e);
        }
        finally
        {
            try
            {
                is.close();
            }
            catch (IOException e)
            {
            }
            try
            {
                reader.close();
            }
            catch (Exception e)
            {
            }
        }
    }
}
