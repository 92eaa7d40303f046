/*
 * Part of the stand-in backend (test sources, package backend): it replaces the app's remote servers
 * in tests and runs. This file makes the files that the stand-in serves: plain generated pictures
 * (PNG, a two-colour gradient of the requested size; no drawing model behind it), a short
 * Motion-JPEG AVI clip for "image to video", and a small zip standing in for an update APK.
 * Only java.awt / javax.imageio, headless.
 */
package backend;

import java.awt.Color;
import java.awt.GradientPaint;
import java.awt.Graphics2D;
import java.awt.image.BufferedImage;
import java.io.ByteArrayInputStream;
import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import javax.imageio.ImageIO;

final class Media {

    private Media() {
    }

    /**
     * A plain picture of w x h: a vertical gradient between two colours taken from the seed, so the
     * same seed always gives the same picture.
     */
    static BufferedImage picture(int w, int h, String seed) {
        int hash = seed == null ? 0 : seed.hashCode();
        Color top = Color.getHSBColor((hash & 0xff) / 255f, 0.45f, 0.95f);
        Color bottom = Color.getHSBColor(((hash >>> 8) & 0xff) / 255f, 0.6f, 0.6f);
        BufferedImage img = new BufferedImage(w, h, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setPaint(new GradientPaint(0, 0, top, 0, h, bottom));
        g.fillRect(0, 0, w, h);
        g.dispose();
        return img;
    }

    static byte[] png(int w, int h, String seed) {
        return encode(picture(w, h, seed), "png");
    }

    static byte[] encode(BufferedImage img, String format) {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ImageIO.write(img, format, out);
            return out.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Width and height of an uploaded picture, or null when it is not a picture ImageIO reads.
     */
    static int[] size(byte[] bytes) {
        try {
            BufferedImage img = bytes == null ? null : ImageIO.read(new ByteArrayInputStream(bytes));
            return img == null ? null : new int[]{img.getWidth(), img.getHeight()};
        } catch (IOException e) {
            return null;
        }
    }

    /**
     * A Motion-JPEG AVI of the given frames (all the same size), fps frames a second.
     */
    static byte[] avi(List<BufferedImage> frames, int fps) {
        int w = frames.get(0).getWidth();
        int h = frames.get(0).getHeight();
        List<byte[]> jpegs = new ArrayList<>();
        int biggest = 0;
        for (BufferedImage f : frames) {
            byte[] j = encode(f, "jpg");
            jpegs.add(j);
            biggest = Math.max(biggest, j.length);
        }
        Le movi = new Le();
        movi.fourcc("movi");
        Le idx = new Le();
        for (byte[] j : jpegs) {
            idx.fourcc("00dc").i32(0x10).i32(movi.size()).i32(j.length);
            movi.fourcc("00dc").i32(j.length).bytes(j);
            if ((j.length & 1) == 1) {
                movi.bytes(new byte[1]);
            }
        }
        Le avih = new Le().i32(1000000 / fps).i32(biggest * fps).i32(0).i32(0x10).i32(jpegs.size())
                .i32(0).i32(1).i32(biggest).i32(w).i32(h).i32(0).i32(0).i32(0).i32(0);
        Le strh = new Le().fourcc("vids").fourcc("MJPG").i32(0).i32(0).i32(0).i32(1).i32(fps).i32(0)
                .i32(jpegs.size()).i32(biggest).i32(-1).i32(0).i16(0).i16(0).i16(w).i16(h);
        Le strf = new Le().i32(40).i32(w).i32(h).i16(1).i16(24).fourcc("MJPG").i32(w * h * 3)
                .i32(0).i32(0).i32(0).i32(0);
        Le strl = new Le().fourcc("strl").chunk("strh", strh).chunk("strf", strf);
        Le hdrl = new Le().fourcc("hdrl").chunk("avih", avih).chunk("LIST", strl);
        Le avi = new Le().fourcc("AVI ").chunk("LIST", hdrl).chunk("LIST", movi).chunk("idx1", idx);
        return new Le().chunk("RIFF", avi).toByteArray();
    }

    /**
     * A small zip standing in for an update package: it is not an installable APK.
     */
    static byte[] updatePackage(String version) {
        try {
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            ZipOutputStream zip = new ZipOutputStream(out);
            zip.putNextEntry(new ZipEntry("stand-in.txt"));
            zip.write(("stand-in update " + version + "\n").getBytes(StandardCharsets.UTF_8));
            zip.closeEntry();
            zip.close();
            return out.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    /**
     * Little-endian writer for the RIFF chunks above.
     */
    private static final class Le extends ByteArrayOutputStream {
        Le i32(int v) {
            write(v);
            write(v >>> 8);
            write(v >>> 16);
            write(v >>> 24);
            return this;
        }

        Le i16(int v) {
            write(v);
            write(v >>> 8);
            return this;
        }

        Le fourcc(String s) {
            return bytes(s.getBytes(StandardCharsets.US_ASCII));
        }

        Le bytes(byte[] b) {
            write(b, 0, b.length);
            return this;
        }

        Le chunk(String id, Le body) {
            return fourcc(id).i32(body.size()).bytes(body.toByteArray());
        }
    }
}
