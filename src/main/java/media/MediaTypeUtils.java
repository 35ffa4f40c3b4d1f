/*
 * Maps file extensions to mime types from one fixed table, and sorts mime types into photoMedia,
 * videoMedia or documentMedia.
 */
package media;

import java.io.File;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;

/**
 * Mime types from file extensions, and the media type ("photoMedia", "videoMedia",
 * "documentMedia") a mime type belongs to.
 */
public class MediaTypeUtils {

    public static final Map<String, String> MIME_TYPES = new HashMap<>();

    static {
        // Flat list of pairs: each even index holds a lowercase extension, and the index after it
        // holds its mime type.
        String[] pairs = {
                "jpg", "image/jpeg", "jpeg", "image/jpeg", "png", "image/png", "gif", "image/gif",
                "webp", "image/webp", "bmp", "image/bmp", "heic", "image/heic",
                "mp4", "video/mp4", "3gp", "video/3gpp", "mkv", "video/x-matroska",
                "avi", "video/x-msvideo", "mov", "video/quicktime", "webm", "video/webm",
                "pdf", "application/pdf", "doc", "application/msword",
                "docx", "application/vnd.openxmlformats-officedocument.wordprocessingml.document",
                "xls", "application/vnd.ms-excel",
                "xlsx", "application/vnd.openxmlformats-officedocument.spreadsheetml.sheet",
                "ppt", "application/vnd.ms-powerpoint",
                "pptx", "application/vnd.openxmlformats-officedocument.presentationml.presentation",
                "txt", "text/plain"
        };
        for (int i = 0; i < pairs.length; i += 2) {
            MIME_TYPES.put(pairs[i], pairs[i + 1]);
        }
    }

    // An unknown extension gives the wildcard type.
    public static String getMimeType(File file) {
        String name = file.getName();
        int dot = name.lastIndexOf('.');
        String mime = dot < 0 ? null : MIME_TYPES.get(name.substring(dot + 1).toLowerCase(Locale.ROOT));
        return mime == null ? "*/*" : mime;
    }

    /**
     * Null for a mime type that no scan lists.
     */
    public static String getFileType(String mimeType) {
        if (mimeType.startsWith("image/")) return "photoMedia";
        if (mimeType.startsWith("video/")) return "videoMedia";
        if (MIME_TYPES.containsValue(mimeType)) return "documentMedia";
        return null;
    }
}
