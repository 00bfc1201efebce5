/*
 * Shadows ImageDecoder's native file-descriptor entry point and sends it to the parent shadow's
 * stream-based nCreate, so images opened from a file Uri can be decoded under Robolectric.
 */
package com.torreza.niuniu;

import android.graphics.ImageDecoder;

import org.robolectric.annotation.Implementation;
import org.robolectric.annotation.Implements;
import org.robolectric.shadows.ShadowImageDecoder;

import java.io.FileDescriptor;
import java.io.FileInputStream;
import java.io.IOException;

/**
 * Robolectric's legacy ImageDecoder lacks the file-descriptor form that SDK 35 calls for a file
 * Uri (ImageView.setImageURI); this reads the descriptor as a stream, which it does decode.
 */
@Implements(ImageDecoder.class)
public class ShadowFdImageDecoder extends ShadowImageDecoder {
    @Implementation
    protected static ImageDecoder nCreate(FileDescriptor fd, long length, boolean preferAnimation,
                                          ImageDecoder.Source source) throws IOException {
        // The length argument is ignored and the stream reads from the descriptor's current
        // position; the 8192-byte array is the scratch buffer that the stream form takes.
        return nCreate(new FileInputStream(fd), new byte[8192], preferAnimation, source);
    }
}
