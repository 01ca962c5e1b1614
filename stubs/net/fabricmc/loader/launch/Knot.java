// Stand-in for Fabric Loader's launcher and its Mixin service, run with the real Mixin library.
package net.fabricmc.loader.launch;

import com.google.gson.*;
import java.io.*;
import java.util.*;
import net.fabricmc.api.ModInitializer;
import net.fabricmc.fabric.api.event.lifecycle.v1.ServerLifecycleEvents;
import net.minecraft.server.MinecraftServer;
import org.objectweb.asm.ClassReader;
import org.objectweb.asm.tree.ClassNode;
import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.launch.platform.container.*;
import org.spongepowered.asm.mixin.*;
import org.spongepowered.asm.mixin.transformer.*;
import org.spongepowered.asm.service.*;

public class Knot extends ClassLoader {
    private static final Knot LOADER = new Knot();
    private static Class<?> player;

    private Knot() {
        super(Knot.class.getClassLoader());
    }

    public static void main(String[] args) throws Exception {
        // Unlike Fabric's launcher, which sets up and starts the game once per process, this stub
        // can be called repeatedly: Mixin setup, entrypoint calls and transforming the player
        // class happen only on the first call, and later calls reuse them.
        if (player == null) {
            MixinBootstrap.init();
            IMixinTransformer transformer = ((Service) MixinService.getService()).createTransformer();
            JsonObject mod = JsonParser.parseReader(new InputStreamReader(LOADER.getResourceAsStream("fabric.mod.json"))).getAsJsonObject();
            mod.getAsJsonArray("mixins").forEach(config -> Mixins.addConfiguration(config.getAsString()));
            for (JsonElement entrypoint : mod.getAsJsonObject("entrypoints").getAsJsonArray("main")) {
                ((ModInitializer) Class.forName(entrypoint.getAsString()).getConstructor().newInstance()).onInitialize();
            }
            String name = "net.minecraft.class_3222";
            byte[] bytes = transformer.transformClassBytes(name, name, LOADER.getResourceAsStream(name.replace('.', '/') + ".class").readAllBytes());
            player = LOADER.defineClass(name, bytes, 0, bytes.length);
        }
        MinecraftServer server = new MinecraftServer();
        ServerLifecycleEvents.SERVER_STARTING.forEach(listener -> listener.accept(server));
        Object entity = player.getConstructor().newInstance();
        // Each argument is parsed as an XP amount for one player, unlike Fabric's Knot, which
        // hands its arguments on to the game.
        for (String amount : args) {
            player.getMethod("method_7255", int.class).invoke(entity, Integer.parseInt(amount));
            System.out.println("Player gained " + amount + " XP, total " + player.getField("totalExperience").get(entity));
        }
    }

    public static class Service extends MixinServiceAbstract implements IClassBytecodeProvider, IGlobalPropertyService {
        private final Map<IPropertyKey, Object> properties = new HashMap<>();

        record Key(String name) implements IPropertyKey {}

        IMixinTransformer createTransformer() { return getInternal(IMixinTransformerFactory.class).createTransformer(); }

        @Override public String getName() { return "Knot"; }
        @Override public boolean isValid() { return true; }
        @Override public MixinEnvironment.Phase getInitialPhase() { return MixinEnvironment.Phase.DEFAULT; }
        @Override public IClassProvider getClassProvider() { return null; }
        @Override public IClassBytecodeProvider getBytecodeProvider() { return this; }
        @Override public ITransformerProvider getTransformerProvider() { return null; }
        @Override public IClassTracker getClassTracker() { return null; }
        @Override public IMixinAuditTrail getAuditTrail() { return null; }
        @Override public Collection<String> getPlatformAgents() { return List.of(); }
        @Override public IContainerHandle getPrimaryContainer() { return new ContainerHandleVirtual(getName()); }
        @Override public InputStream getResourceAsStream(String name) { return LOADER.getResourceAsStream(name); }

        @Override public ClassNode getClassNode(String name) throws IOException { return getClassNode(name, true); }
        @Override public ClassNode getClassNode(String name, boolean runTransformers) throws IOException { return getClassNode(name, runTransformers, 0); }

        @Override
        public ClassNode getClassNode(String name, boolean runTransformers, int readerFlags) throws IOException {
            ClassNode node = new ClassNode();
            new ClassReader(getResourceAsStream(name.replace('.', '/') + ".class")).accept(node, readerFlags);
            return node;
        }

        @Override public IPropertyKey resolveKey(String name) { return new Key(name); }
        @Override public <T> T getProperty(IPropertyKey key) { return getProperty(key, null); }
        @Override public void setProperty(IPropertyKey key, Object value) { properties.put(key, value); }
        @Override public String getPropertyString(IPropertyKey key, String defaultValue) { return getProperty(key, defaultValue); }
        @Override public <T> T getProperty(IPropertyKey key, T defaultValue) { return (T) properties.getOrDefault(key, defaultValue); }
    }
}
