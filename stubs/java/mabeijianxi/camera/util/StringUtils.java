// Stand-in for the small-video-record library's string helper.
package mabeijianxi.camera.util;

public class StringUtils {
    public static boolean isEmpty(String s) {
        return s == null || s.length() == 0;
    }
}
