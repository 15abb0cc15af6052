/*
 * Copies an input stream into an output stream through a 1024-byte buffer until read returns -1;
 * an exception stops the copy silently, and neither stream is closed here.
 */
package com.ixbevia.teamkonnect.imageloader;

import java.io.InputStream;
import java.io.OutputStream;

public class Utils
{
    public static void CopyStream(InputStream is, OutputStream os)
    {
        try
        {
            byte[] bufferBytes = new byte[1024];
            while (true)
            {
                int inputCount = is.read(bufferBytes, 0, 1024);
                if (inputCount == -1)
                    return;
                os.write(bufferBytes, 0, inputCount);
            }
        }
        catch (Exception e)
        {
        }
    }
}
