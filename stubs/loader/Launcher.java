/*
 * Builds every @Mod class found where the compiled classes live, through its public no-argument
 * constructor, then collects packs by posting one AddPackFindersEvent to the shared mod event bus.
 */
package loader;

import java.nio.file.Files;
import java.nio.file.Path;
import java.util.ArrayList;
import java.util.List;
import java.util.ServiceLoader;
import java.util.stream.Stream;

import net.minecraft.server.packs.PackType;
import net.minecraft.server.packs.repository.Pack;
import net.minecraftforge.event.AddPackFindersEvent;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.fml.loading.FMLPaths;
import net.minecraftforge.forgespi.locating.IModLocator;

/** Stand-in for the Forge loader: starts this mod on the game folder given and prints what it offers. */
public class Launcher {

    public static void main(String[] args) throws Exception {
        FMLPaths.setGameDir(Path.of(args[0]));
        for (IModLocator locator : ServiceLoader.load(IModLocator.class)) {
            locator.scanMods().forEach(mod -> System.out.println("Mod file: " + mod.file()));
        }
        constructMods();
        for (PackType type : PackType.values()) {
            findPacks(type).forEach(pack -> System.out.println(
                    type + " " + pack.id() + " \"" + pack.title().text() + "\" " + pack.resources().file()));
        }
    }

    public static void constructMods() throws Exception {
        Path classes = Path.of(Launcher.class.getProtectionDomain().getCodeSource().getLocation().toURI());
        try (Stream<Path> files = Files.walk(classes)) {
            for (Object file : files.filter(f -> f.toString().endsWith(".class")).toArray()) {
                Class<?> type = Class.forName(classes.relativize((Path) file).toString()
                        .replaceAll("\\.class$", "").replace('/', '.'));
                if (type.isAnnotationPresent(Mod.class)) {
                    type.getConstructor().newInstance();
                }
            }
        }
    }

    public static List<Pack> findPacks(PackType type) {
        List<Pack> packs = new ArrayList<>();
        FMLJavaModLoadingContext.get().getModEventBus()
                .post(new AddPackFindersEvent(type, source -> source.loadPacks(packs::add)));
        return packs;
    }
}
