/*
 * Turns a model object into a resource, choosing by the kind given at construction: 0 wraps a
 * Bitmap, 1 a Drawable in a DrawableResource, and any other kind a File.
 */
package app.image.resource;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import java.io.File;

import p2.Options;
import p2.ResourceDecoder;
import r2.Resource;
import z2.DrawableResource;

public final class ImageResourceFactory implements ResourceDecoder {
    public final int kind;

    public ImageResourceFactory(final int kind) {
        this.kind = kind;
    }

    @Override
    public final boolean canHandle(final Object model, final Options options) {
        // Accepts every model: the cast only checks the type, so a wrong-type model throws
        // ClassCastException instead of returning false, and null passes.
        return switch (kind) {
            case 0 -> {
                final var bitmap = (Bitmap) model;
                yield true;
            }
            case 1 -> {
                final var drawable = (Drawable) model;
                yield true;
            }
            default -> {
                final var file = (File) model;
                yield true;
            }
        };
    }

    @Override
    public final Resource decode(final Object model, final int width, final int height,
            final Options options) {
        // Width, height and options are ignored; only a null drawable yields null, and a File
        // becomes an ImageResource of type 3.
        return switch (kind) {
            case 0 -> new ImageResource((Bitmap) model, 0);
            case 1 -> {
                final var drawable = (Drawable) model;
                yield drawable != null ? new DrawableResource(drawable, 0) : null;
            }
            default -> {
                final var file = (File) model;
                yield new ImageResource(file);
            }
        };
    }
}
