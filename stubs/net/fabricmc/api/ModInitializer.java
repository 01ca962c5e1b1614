// Stand-in for Fabric Loader's mod entrypoint type.
package net.fabricmc.api;

public interface ModInitializer {
    void onInitialize();
}
