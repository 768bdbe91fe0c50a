// Stand-in of NeoForge's mod loading, as a Java agent that applies the mods' mixins; main is the start.
package standin.loader;

import java.io.PrintStream;
import java.lang.instrument.*;
import java.net.*;
import java.nio.file.*;
import java.security.ProtectionDomain;
import java.util.*;
import java.util.regex.Matcher;
import java.util.regex.Pattern;
import java.util.stream.Stream;
import com.llamalad7.mixinextras.MixinExtrasBootstrap;
import net.neoforged.fml.common.Mod;
import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.mixin.*;
import org.spongepowered.asm.mixin.transformer.IMixinTransformer;

public final class Main {
	public static final Map<String, Object> MODS = new LinkedHashMap<>();
	public static final List<String> APPLIED = new Vector<>();
	private static final Pattern SKIPPED = Pattern.compile("(java|javax|jdk|sun|com/sun|org/spongepowered|com/llamalad7|com/google|org/objectweb|standin/loader)/");
	private static int failed;

	/** The argument is the side: client or server. */
	public static void premain(String side, Instrumentation instrumentation) throws Exception {
		PrintStream out = System.out;
		System.setOut(System.err); // Surefire reads the fork's stdout.
		MixinBootstrap.init();
		MixinEnvironment.getDefaultEnvironment().setSide("client".equals(side) ? MixinEnvironment.Side.CLIENT : MixinEnvironment.Side.SERVER);
		for (URL toml : Collections.list(ClassLoader.getSystemResources("META-INF/neoforge.mods.toml"))) {
			// A regex finds modId and config lines anywhere in the file, unlike NeoForge, which
			// parses the TOML tables.
			Matcher entry = Pattern.compile("(modId|config)\\s*=\\s*\"(.+)\"").matcher(new String(toml.openStream().readAllBytes()));
			while (entry.find()) {
				if (entry.group(1).equals("modId")) {
					MODS.put(entry.group(2), toml);
				} else {
					Mixins.addConfiguration(entry.group(2));
					System.out.println("Mixin config " + entry.group(2));
				}
			}
		}
		IMixinTransformer transformer = Service.factory.createTransformer();
		MixinExtrasBootstrap.init();
		Service.phases.accept(MixinEnvironment.Phase.DEFAULT);
		instrumentation.addTransformer(new ClassFileTransformer() {
			public byte[] transform(ClassLoader loader, String name, Class<?> type, ProtectionDomain domain, byte[] bytes) {
				if (loader == null || SKIPPED.matcher(name).lookingAt()) {
					return null;
				}
				try {
					String className = name.replace('/', '.');
					return transformer.transformClassBytes(className, className, bytes);
				} catch (Throwable failure) { // the JVM would swallow it and load the class unpatched
					failed++;
					failure.printStackTrace();
					return null;
				}
			}
		});
		// As in NeoForge, the mods are constructed once their mixins are in place.
		for (Map.Entry<String, Object> mod : MODS.entrySet()) {
			mod.setValue(construct((URL) mod.getValue(), mod.getKey()));
		}
		System.setOut(out);
	}

	private static Object construct(URL toml, String modId) throws Exception {
		URI uri = toml.toURI();
		Path root = uri.getScheme().equals("jar") ? FileSystems.newFileSystem(uri, Map.of()).getPath("/") : Path.of(uri).getParent().getParent();
		try (Stream<Path> files = Files.walk(root)) {
			for (Path file : (Iterable<Path>) files::iterator) {
				String name = root.relativize(file).toString();
				if (name.endsWith(".class") && new String(Files.readAllBytes(file), "ISO-8859-1").contains("Lnet/neoforged/fml/common/Mod;")) {
					Class<?> type = Class.forName(name.replace(".class", "").replace('/', '.'));
					if (type.getAnnotation(Mod.class).value().equals(modId)) {
						// Only a no-argument constructor is tried here; NeoForge can also pass the
						// mod's event bus, container and dist.
						return type.getConstructor().newInstance();
					}
				}
			}
		}
		throw new IllegalStateException("No @Mod class with the id " + modId + " beside " + toml);
	}

	public static void main(String[] args) {
		System.exit(applyAll());
	}

	/** Loads every mixin target (Mixin's audit), prints what was applied; 1 when a mixin failed. */
	public static int applyAll() {
		MixinEnvironment.getCurrentEnvironment().audit();
		MODS.forEach((id, mod) -> System.out.println("Mod " + id + ": " + mod.getClass().getName()));
		APPLIED.forEach(System.out::println);
		System.out.println("Mixin failures: " + failed);
		return failed == 0 ? 0 : 1;
	}
}
