/*
 * Checks both jobs of the mod on a fresh temporary game folder: the pack finders posted for each
 * pack type, and the mod locator found through ServiceLoader. Each test writes small zips with the
 * zips helper, then compares sets, so the order in which items are offered does not matter.
 */
package ru.zallanex.extrafolders;

import static org.junit.jupiter.api.Assertions.assertEquals;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.List;
import java.util.ServiceLoader;
import java.util.Set;
import java.util.stream.Collectors;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

import loader.Launcher;
import net.minecraft.server.packs.PackType;
import net.minecraftforge.fml.loading.FMLPaths;
import net.minecraftforge.forgespi.locating.IModLocator;
import org.junit.jupiter.api.Test;
import org.junit.jupiter.api.io.TempDir;

/** Both jobs on a temporary game folder, with the mod joined as the launcher joins it. */
class JobsTest {

    @TempDir
    Path game;

    @Test
    void extraFoldersOffersZipsWithAssetsUpToOneFolderDown() throws Exception {
        FMLPaths.setGameDir(game);
        Launcher.constructMods();

        Path packs = game.resolve("resourcepacks");
        // Every file here is a real zip holding an assets/ entry, so only place and name tell them
        // apart: pack.txt is a zip by content but not by extension, and deep.zip is two folders
        // down.
        zips(packs, "assets/", "Good.zip", "sub/My Pack!.zip", "sub/deeper/deep.zip", "pack.txt");
        zips(packs, "data/", "data.zip");
        Files.writeString(packs.resolve("bad.zip"), "not a zip");

        // The expected id is the path under resourcepacks lowercased with the space, slash, dot
        // and bang dropped, so sub/My Pack!.zip gives extra_submypackzip, while the title keeps
        // only the file name.
        assertEquals(Set.of("extra_goodzip Extra: Good.zip", "extra_submypackzip Extra: My Pack!.zip"),
                Launcher.findPacks(PackType.CLIENT_RESOURCES).stream()
                        .map(pack -> pack.id() + " " + pack.title().text())
                        .collect(Collectors.toSet()));
        assertEquals(List.of(), Launcher.findPacks(PackType.SERVER_DATA));
    }

    @Test
    void quietModLocatorOffersJarsOneFolderDownAndSkipsBrokenOnes() throws Exception {
        FMLPaths.setGameDir(game);
        IModLocator locator = ServiceLoader.load(IModLocator.class).findFirst().orElseThrow();

        Path mods = game.resolve("mods");
        zips(mods, "META-INF/", "a.jar", "sub/b.jar", "sub/deeper/c.jar", "notes.txt");
        Files.writeString(mods.resolve("sub/broken.jar"), "not a jar");

        // Only b.jar is expected, so a.jar at the top of mods is left out, and broken.jar must be
        // passed over without failing the scan.
        assertEquals(Set.of(mods.resolve("sub/b.jar")),
                locator.scanMods().stream().map(mod -> mod.file()).collect(Collectors.toSet()));
    }

    private static void zips(Path dir, String entry, String... names) throws Exception {
        for (String name : names) {
            Files.createDirectories(dir.resolve(name).getParent());
            try (ZipOutputStream out = new ZipOutputStream(Files.newOutputStream(dir.resolve(name)))) {
                out.putNextEntry(new ZipEntry(entry));
            }
        }
    }
}
