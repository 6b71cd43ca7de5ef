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

    /**
     * The name the app.core classes hand themselves over by; the same handoff as a.
     */
    public static void register(int classId, Class clazz) {
        a(classId, clazz);
    }

    /**
     * The name the app.core classes read the library's strings by; the same as b.
     */
    public static String getString(int classId) {
        return b(classId);
    }
}
