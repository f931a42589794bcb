// Stand-in for the app's backend server: a minimal multipart/form-data reader for its upload calls.
package stubs.server;

import java.nio.charset.StandardCharsets;
import java.util.*;
import java.util.regex.*;

/**
 * Splits a multipart/form-data body on the boundary from the content type, putting parts with a
 * filename into files and names and returning the other parts as text fields.
 */
class Multipart {
    /** Fills files (field -> contents) and names (field -> file names); returns the plain fields. */
    static Map<String, String> parse(byte[] body, String ct, Map<String, List<byte[]>> files, Map<String, List<String>> names) {
        Map<String, String> fields = new LinkedHashMap<>();
        Matcher bm = Pattern.compile("boundary=\"?([^\";]+)").matcher(ct);
        if (!bm.find()) return fields;
        byte[] sep = ("--" + bm.group(1)).getBytes(StandardCharsets.ISO_8859_1);
        int pos = indexOf(body, sep, 0);
        while (pos >= 0) {
            int start = pos + sep.length;
            if (start + 2 > body.length || (body[start] == '-' && body[start + 1] == '-')) break;
            start += 2; // CRLF
            int next = indexOf(body, sep, start);
            if (next < 0) break;
            int hdrEnd = indexOf(body, "\r\n\r\n".getBytes(), start);
            String hdr = new String(body, start, hdrEnd - start, StandardCharsets.UTF_8);
            byte[] content = Arrays.copyOfRange(body, hdrEnd + 4, next - 2);
            Matcher n = Pattern.compile("name=\"([^\"]*)\"").matcher(hdr), f = Pattern.compile("filename=\"([^\"]*)\"").matcher(hdr);
            String name = n.find() ? n.group(1) : "file";
            if (f.find()) {
                files.computeIfAbsent(name, k -> new ArrayList<>()).add(content);
                names.computeIfAbsent(name, k -> new ArrayList<>()).add(f.group(1));
            } else fields.put(name, new String(content, StandardCharsets.UTF_8));
            pos = next;
        }
        return fields;
    }

    static int indexOf(byte[] a, byte[] b, int from) {
        outer:
        for (int i = Math.max(0, from); i <= a.length - b.length; i++) {
            for (int j = 0; j < b.length; j++) if (a[i + j] != b[j]) continue outer;
            return i;
        }
        return -1;
    }
}
