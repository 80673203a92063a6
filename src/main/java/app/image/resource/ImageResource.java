/*
 * Wraps one object as a Glide Resource and answers its class, value, byte size and release
 * according to a type code: 0 Bitmap, 1 byte array, 2 AnimatedImageDrawable, any other code a
 * plain object such as a File.
 */
package app.image.resource;

import android.graphics.Bitmap;
import android.graphics.drawable.AnimatedImageDrawable;
import android.graphics.drawable.Drawable;

import java.io.File;

import com.bumptech.glide.load.engine.Resource;
import com.bumptech.glide.util.Preconditions;
import com.bumptech.glide.util.Util;

/**
 * A generic {@link r2.Resource} implementation that provides access to a given
 * type of data (for
 * example, a byte array, {@link Bitmap}, {@link android.graphics.drawable.Drawable},
 * etc.).
 */
public final class ImageResource implements Resource {
    public final Object data;
    public final int type;

    public ImageResource(final byte[] data) {
        type = 1;
        Preconditions.checkNotNull(data);
        this.data = data;
    }

    public ImageResource(final File file) {
        type = 3;
        Preconditions.checkNotNull(file);
        data = file;
    }

    @Override
    public Class getResourceClass() {
        return switch (type) {
            case 0 -> Bitmap.class;
            case 1 -> byte[].class;
            case 2 -> Drawable.class;
            // Other types report the runtime class of data, for example File from the File
            // constructor.
            default -> data.getClass();
        };
    }

    @Override
    public Object get() {
        return switch (type) {
            case 0 -> (Bitmap) data;
            case 1 -> (byte[]) data;
            case 2 -> (AnimatedImageDrawable) data;
            default -> data;
        };
    }

    @Override
    public int getSize() {
        return switch (type) {
            case 0 -> Util.getBitmapByteSize((Bitmap) data);
            case 1 -> ((byte[]) data).length;
            case 2 -> {
                final var drawable = (AnimatedImageDrawable) data;
                int width = drawable.getIntrinsicWidth();
                int pixelCount = drawable.getIntrinsicHeight() * width;
                final var config = Bitmap.Config.ARGB_8888;
                final int bytesPerPixel = switch (config == null ? Bitmap.Config.ARGB_8888 : config) {
                    case ALPHA_8 -> 1;
                    case RGB_565, ARGB_4444 -> 2;
                    case RGBA_F16 -> 8;
                    default -> 4;
                };
                // Size is width × height × 4 bytes (the config is fixed at ARGB_8888), then
                // doubled; a 100 × 50 drawable counts 100 × 50 × 4 × 2 = 40,000 bytes.
                yield bytesPerPixel * pixelCount * 2;
            }
            // Types without a measured payload, such as a File, report size 1.
            default -> 1;
        };
    }

    @Override
    public void recycle() {
        // Only an animated drawable has anything to release: it is stopped and its callbacks
        // cleared; other types do nothing.
        switch (type) {
            case 2: {
                final var drawable = (AnimatedImageDrawable) data;
                drawable.stop();
                drawable.clearAnimationCallbacks();
                break;
            }
            default:
                break;
        }
    }

    /**
     * Unlike the constructors above there is no null check, and type must match the object's
     * class, or get, getSize and recycle throw ClassCastException for types 0 to 2.
     */
    public ImageResource(final Object resource, final int type) {
        this.type = type;
        data = resource;
    }
}
