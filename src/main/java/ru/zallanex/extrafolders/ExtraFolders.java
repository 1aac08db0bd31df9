/*
 * Offers zip resource packs found in the game's resourcepacks folder and its direct subfolders as
 * client resource packs. The constructor subscribes onAddPackFinders to the mod event bus. For
 * client resources only, that handler registers a repository source whose lambda walks the folder,
 * keeps zips that isValidResourcePack finds holding an assets directory, and hands one pack per
 * zip to the consumer.
 */
package ru.zallanex.extrafolders;

import java.io.IOException;
import java.io.UncheckedIOException;
import java.nio.file.FileSystem;
import java.nio.file.FileSystems;
import java.nio.file.Files;
import java.nio.file.Path;
import java.util.stream.Stream;

import net.minecraft.network.chat.Component;
import net.minecraft.server.packs.FilePackResources;
import net.minecraft.server.packs.PackType;
import net.minecraft.server.packs.repository.Pack;
import net.minecraft.server.packs.repository.PackSource;
import net.minecraftforge.event.AddPackFindersEvent;
import net.minecraftforge.eventbus.api.IEventBus;
import net.minecraftforge.fml.common.Mod;
import net.minecraftforge.fml.javafmlmod.FMLJavaModLoadingContext;
import net.minecraftforge.fml.loading.FMLPaths;

@Mod("extrafolders")
public class ExtraFolders {

    public ExtraFolders() {
        IEventBus bus = FMLJavaModLoadingContext.get().getModEventBus();
        bus.addListener(this::onAddPackFinders);
    }

    private void onAddPackFinders(AddPackFindersEvent event) {
        if (event.getPackType() == PackType.CLIENT_RESOURCES) {
            Path rpDir = FMLPaths.GAMEDIR.get().resolve("resourcepacks");

            // Checked once when the event fires: if the folder is missing then, no source is added
            // at all.
            if (!Files.exists(rpDir)) return;

            event.addRepositorySource(packConsumer -> {
                // The walk runs each time the source is invoked, and the try closes its directory
                // handles.
                try (Stream<Path> stream = Files.walk(rpDir, 2)) {

                    stream
                            .filter(p -> p.toString().toLowerCase().endsWith(".zip"))
                            .filter(this::isValidResourcePack)
                            .forEach(path -> {
                                // The file name only feeds the display title. The id comes from
                                // the path relative to resourcepacks with separators also dropped,
                                // so "sub/x.zip" gives "extra_subxzip".
                                String fileName = path.getFileName().toString();
                                // Characters outside a-z, 0-9 and underscore are dropped, so "My
                                // Pack!.zip" becomes "extra_mypackzip"; paths differing only in
                                // those characters produce the same id.
                                String id = "extra_" + rpDir.relativize(path).toString().toLowerCase().replaceAll("[^a-z0-9_]", "");

                                Pack pack = Pack.m_245429_(
                                        id,
                                        Component.m_237113_("Extra: " + fileName),
                                        false,
                                        (name) -> new FilePackResources(name, path.toFile(), false),
                                        PackType.CLIENT_RESOURCES,
                                        Pack.Position.TOP,
                                        PackSource.f_10528_
                                );

                                if (pack != null) {
                                    packConsumer.accept(pack);
                                }
                            });
                } catch (IOException | UncheckedIOException e) {
                    // IOException comes from opening the walk and UncheckedIOException from
                    // reading during it. Either ends this scan, while packs already passed on
                    // stay.
                    System.err.println("[ExtraFolders] Error scanning resourcepacks: " + e.getMessage());
                }
            });
        }
    }

    private boolean isValidResourcePack(Path path) {
        // Opens the zip as its own file system, closed by the try. A file that cannot be opened
        // throws IOException and counts as invalid.
        try (FileSystem zipFs = FileSystems.newFileSystem(path, (ClassLoader) null)) {
            return Files.exists(zipFs.getPath("/assets"));
        } catch (IOException e) {
            return false;
        }
    }
}
