/* Stand-in for Forge's launcher (host): boots Mixin and runs the server through its transformer. */
package standin;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.PrintStream;
import java.net.URL;
import java.util.Collection;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.objectweb.asm.ClassReader;
import org.objectweb.asm.tree.ClassNode;
import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.launch.platform.container.ContainerHandleVirtual;
import org.spongepowered.asm.launch.platform.container.IContainerHandle;
import org.spongepowered.asm.logging.ILogger;
import org.spongepowered.asm.logging.LoggerAdapterConsole;
import org.spongepowered.asm.mixin.MixinEnvironment;
import org.spongepowered.asm.mixin.Mixins;
import org.spongepowered.asm.mixin.transformer.IMixinTransformer;
import org.spongepowered.asm.mixin.transformer.IMixinTransformerFactory;
import org.spongepowered.asm.service.*;
import org.spongepowered.asm.util.IConsumer;

public final class Launcher {
    private static final String SHARED = "(java|javax|jdk|sun|org\\.spongepowered|org\\.objectweb\\.asm)\\..*|standin\\.Launcher.*";
    private static IMixinTransformerFactory transformerFactory;
    private static IConsumer<MixinEnvironment.Phase> phaseConsumer;
    private static IMixinTransformer transformer;
    private static ClassLoader gameLoader;

    public static void main(String[] args) throws Exception {
        run(args, System.in, System.out);
    }

    public static void run(String[] args, InputStream in, PrintStream out) throws Exception {
        newLoader().loadClass("standin.Server").getMethod("main", String[].class, InputStream.class, PrintStream.class)
                .invoke(null, args, in, out);
    }

    public static synchronized ClassLoader newLoader() {
        if (transformer == null) {
            MixinBootstrap.init();
            // The Mixin side is always SERVER here, even though client events also run in this
            // process.
            MixinEnvironment.getDefaultEnvironment().setSide(MixinEnvironment.Side.SERVER);
            Mixins.addConfiguration("frostshield.mixins.json");
            phaseConsumer.accept(MixinEnvironment.Phase.DEFAULT);
            transformer = transformerFactory.createTransformer();
        }
        // Each call builds a fresh loader that defines every non-shared game class anew, so each
        // run starts with new static state, while the one Mixin transformer is kept.
        gameLoader = new ClassLoader(Launcher.class.getClassLoader()) {
            protected Class<?> loadClass(String name, boolean resolve) throws ClassNotFoundException {
                synchronized (getClassLoadingLock(name)) {
                    Class<?> loaded = findLoadedClass(name);
                    if (loaded != null) {
                        return loaded;
                    }
                    // Names matching SHARED come from the parent loader untransformed, so Mixin,
                    // ASM and this Launcher are the same classes for every game loader; a class
                    // with no readable bytes also falls back to the parent.
                    byte[] bytes = name.matches(SHARED) ? null : classBytes(name);
                    if (bytes == null) {
                        return super.loadClass(name, resolve);
                    }
                    bytes = transformer.transformClassBytes(name, name, bytes);
                    return defineClass(name, bytes, 0, bytes.length);
                }
            }
        };
        return gameLoader;
    }

    static byte[] classBytes(String name) {
        try (InputStream in = Launcher.class.getClassLoader().getResourceAsStream(name.replace('.', '/') + ".class")) {
            ByteArrayOutputStream bytes = new ByteArrayOutputStream();
            byte[] chunk = new byte[8192];
            for (int n; in != null && (n = in.read(chunk)) > 0; ) {
                bytes.write(chunk, 0, n);
            }
            return in == null ? null : bytes.toByteArray();
        } catch (IOException e) {
            return null;
        }
    }

    public static final class Service extends MixinServiceAbstract
            implements IClassProvider, IClassBytecodeProvider, IGlobalPropertyService {
        public void offer(IMixinInternal internal) {
            if (internal instanceof IMixinTransformerFactory) {
                transformerFactory = (IMixinTransformerFactory) internal;
            }
            super.offer(internal);
        }

        public void wire(MixinEnvironment.Phase phase, IConsumer<MixinEnvironment.Phase> phaseSetter) {
            super.wire(phase, phaseSetter);
            phaseConsumer = phaseSetter;
        }

        protected ILogger createLogger(String name) {
            return new LoggerAdapterConsole(name);
        }

        /**
         * runTransformers is ignored: the node is always read from the untransformed class file,
         * while Mixin's contract asks for transformed bytes when it is true.
         */
        public ClassNode getClassNode(String name, boolean runTransformers, int readerFlags) throws ClassNotFoundException {
            byte[] bytes = classBytes(name.replace('/', '.'));
            if (bytes == null) {
                throw new ClassNotFoundException(name);
            }
            ClassNode node = new ClassNode();
            new ClassReader(bytes).accept(node, readerFlags);
            return node;
        }

        public ClassNode getClassNode(String name) throws ClassNotFoundException {
            return getClassNode(name, true, 0);
        }

        public ClassNode getClassNode(String name, boolean runTransformers) throws ClassNotFoundException {
            return getClassNode(name, runTransformers, 0);
        }

        public Class<?> findClass(String name) throws ClassNotFoundException {
            return Class.forName(name, true, gameLoader);
        }

        public Class<?> findClass(String name, boolean initialize) throws ClassNotFoundException {
            return Class.forName(name, initialize, gameLoader);
        }

        public Class<?> findAgentClass(String name, boolean initialize) throws ClassNotFoundException {
            return Class.forName(name, initialize, Launcher.class.getClassLoader());
        }

        public InputStream getResourceAsStream(String name) {
            return Launcher.class.getClassLoader().getResourceAsStream(name);
        }

        public String getName() {
            return "frostshield stand-in host";
        }

        public boolean isValid() {
            return true;
        }

        public IClassProvider getClassProvider() {
            return this;
        }

        public IClassBytecodeProvider getBytecodeProvider() {
            return this;
        }

        public ITransformerProvider getTransformerProvider() {
            return null;
        }

        public IClassTracker getClassTracker() {
            return null;
        }

        public IMixinAuditTrail getAuditTrail() {
            return null;
        }

        public Collection<String> getPlatformAgents() {
            return Collections.emptyList();
        }

        public IContainerHandle getPrimaryContainer() {
            return new ContainerHandleVirtual(getName());
        }

        public URL[] getClassPath() {
            return new URL[0];
        }

        private final Map<String, IPropertyKey> keys = new HashMap<>();
        private final Map<IPropertyKey, Object> values = new HashMap<>();

        public IPropertyKey resolveKey(String name) {
            // The same name always resolves to the same key object, so values set through one
            // resolved key are found through the other.
            return keys.computeIfAbsent(name, key -> new IPropertyKey() { });
        }

        public <T> T getProperty(IPropertyKey key) {
            return getProperty(key, null);
        }

        public void setProperty(IPropertyKey key, Object value) {
            values.put(key, value);
        }

        @SuppressWarnings("unchecked")
        public <T> T getProperty(IPropertyKey key, T defaultValue) {
            return values.containsKey(key) ? (T) values.get(key) : defaultValue;
        }

        public String getPropertyString(IPropertyKey key, String defaultValue) {
            return values.containsKey(key) ? String.valueOf(values.get(key)) : defaultValue;
        }
    }
}
