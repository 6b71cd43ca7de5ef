package apk.apkvision.games.r;

public class NativeLoader {

    // Loads the native library that implements the app's native methods.
    static {
        // Must succeed before any native method in the app is callable. A missing library throws
        // UnsatisfiedLinkError here.
        System.loadLibrary("mcodec");
    }

    public static native String b(int classId);

    /**
     * Hands the given class with its identifier to the native library.
     *
     * @param classId The class identifier.
     * @param clazz   The class instance.
     */
    public static native void a(int classId, Class clazz);
}
