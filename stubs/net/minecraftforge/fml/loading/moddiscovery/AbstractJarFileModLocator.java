package net.minecraftforge.fml.loading.moddiscovery;

import java.nio.file.Path;
import java.util.jar.JarFile;
import java.util.stream.Stream;

import net.minecraftforge.forgespi.locating.IModLocator;

/** Stand-in for Forge's jar mod locator: a file that opens as a jar becomes a mod file. */
public abstract class AbstractJarFileModLocator implements IModLocator {

    public abstract Stream<Path> scanCandidates();

    protected IModLocator.ModFileOrException createMod(Path path) throws Exception {
        new JarFile(path.toFile()).close();
        return new IModLocator.ModFileOrException(path);
    }
}
