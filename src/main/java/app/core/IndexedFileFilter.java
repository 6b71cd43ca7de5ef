package app.core;

import java.io.File;
import java.io.FileFilter;

import apk.apkvision.games.r.NativeLoader;

/**
 * File filter holding a fixed index.
 */
public final class IndexedFileFilter implements FileFilter {
    public final int index;

    static {
        NativeLoader.register(28, IndexedFileFilter.class);
    }

    public IndexedFileFilter(int index) {
        this.index = index;
    }

    /**
     * Index 0 takes the backup folders; any other index takes plain files.
     */
    @Override
    public final boolean accept(File file) {
        return index == 0 ? file.isDirectory() : file.isFile();
    }
}
