package net.minecraftforge.fml.loading;

import java.nio.file.Path;

/** Stand-in for Forge's game paths, below the game folder that the launcher sets. */
public enum FMLPaths {
    GAMEDIR, MODSDIR;

    private static Path gameDir = Path.of(".");

    public static void setGameDir(Path dir) {
        gameDir = dir;
    }

    public Path get() {
        return this == MODSDIR ? gameDir.resolve("mods") : gameDir;
    }
}
