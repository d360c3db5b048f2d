package data;

/**
 * Holds encoded image bytes (PNG, JPEG) that a caller leaves for DraftPerArtistActivity_90vbsf45.
 */
public class ImageBytesHolder {

    /**
     * Static and shared by every caller: the screen reads whatever was set last, or null.
     */
    public static byte[] imageBytes;
}
