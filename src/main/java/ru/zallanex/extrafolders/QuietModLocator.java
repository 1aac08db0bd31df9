/*
 * Finds mod jars one folder below the mods directory and hands each to the inherited createMod for
 * the loader. scanCandidates builds a lazy filtered walk, and scanMods consumes it, collecting the
 * ModFileOrException results. Failures are printed to standard error instead of being thrown.
 */
package ru.zallanex.extrafolders;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.stream.Stream;

import net.minecraftforge.fml.loading.FMLPaths;
import net.minecraftforge.fml.loading.moddiscovery.AbstractJarFileModLocator;
import net.minecraftforge.forgespi.locating.IModLocator;

public class QuietModLocator extends AbstractJarFileModLocator {

    @Override
    public List<IModLocator.ModFileOrException> scanMods() {
        List<IModLocator.ModFileOrException> result = new ArrayList<>();
        // The try closes the walk's stream once every candidate is consumed.
        try (Stream<Path> candidates = scanCandidates()) {
            candidates.forEach(path -> {
                // A jar that fails is skipped, so the remaining jars still load.
                try {
                    result.add(createMod(path));
                } catch (Exception e) {
                    System.err.println("[ExtraFolders] Failed to load mod at: " + path + " - " + e.getMessage());
                }
            });
        } catch (UncheckedIOException e) {
            // Thrown while the walk reads a folder; mods added before it are still returned.
            System.err.println("[ExtraFolders] Error walking mods directory: " + e.getMessage());
        }
        return result;
    }

    @Override
    public Stream<Path> scanCandidates() {
        final Path modsDir = FMLPaths.MODSDIR.get();
        if (!Files.isDirectory(modsDir)) {
            return Stream.empty();
        }

        try {
            // Depth 2 includes jars in direct subfolders; the root itself, its own jars (Forge
            // loads them) and directories are filtered out.
            return Files.walk(modsDir, 2)
                    .filter(p -> !p.equals(modsDir))
                    .filter(p -> !modsDir.equals(p.getParent()))
                    .filter(Files::isRegularFile)
                    .filter(p -> p.toString().toLowerCase().endsWith(".jar"));
        } catch (IOException e) {
            System.err.println("[ExtraFolders] Error walking mods directory: " + e.getMessage());
            // An empty stream lets scanMods return an empty list rather than fail.
            return Stream.empty();
        }
    }

    @Override
    public String name() {
        return "extrafolders";
    }

    @Override
    public void initArguments(Map<String, ?> arguments) {
    }
}
