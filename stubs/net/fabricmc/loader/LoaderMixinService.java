// Stand-in for Fabric Loader's Mixin service: reads class bytes for Mixin, starts Mixin with the
// configs that fabric.mod.json names, and hands out the transformer that MixinClassLoader uses.
package net.fabricmc.loader;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Method;
import java.net.URL;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

import org.objectweb.asm.ClassReader;
import org.objectweb.asm.tree.ClassNode;
import org.spongepowered.asm.launch.MixinBootstrap;
import org.spongepowered.asm.launch.platform.container.ContainerHandleVirtual;
import org.spongepowered.asm.launch.platform.container.IContainerHandle;
import org.spongepowered.asm.mixin.MixinEnvironment;
import org.spongepowered.asm.mixin.Mixins;
import org.spongepowered.asm.mixin.transformer.IMixinTransformer;
import org.spongepowered.asm.mixin.transformer.IMixinTransformerFactory;
import org.spongepowered.asm.service.IClassBytecodeProvider;
import org.spongepowered.asm.service.IClassProvider;
import org.spongepowered.asm.service.IClassTracker;
import org.spongepowered.asm.service.IGlobalPropertyService;
import org.spongepowered.asm.service.IMixinAuditTrail;
import org.spongepowered.asm.service.IPropertyKey;
import org.spongepowered.asm.service.ITransformerProvider;
import org.spongepowered.asm.service.MixinService;
import org.spongepowered.asm.service.MixinServiceAbstract;

public class LoaderMixinService extends MixinServiceAbstract implements IClassProvider, IClassBytecodeProvider, IGlobalPropertyService {
	private static IMixinTransformer transformer;
	private final Map<IPropertyKey, Object> properties = new HashMap<>();

	record Key(String name) implements IPropertyKey {}

	/** Starts Mixin on first use and returns its transformer. */
	static synchronized IMixinTransformer transformer() {
		if (transformer == null) {
			try {
				MixinBootstrap.init();
				for (JsonElement config : modJson().getAsJsonArray("mixins")) Mixins.addConfiguration(config.getAsString());
				// The side is fixed to CLIENT, while Fabric Loader's service takes it from the
				// environment, client or server.
				MixinEnvironment.getDefaultEnvironment().setSide(MixinEnvironment.Side.CLIENT);
				Method gotoPhase = MixinEnvironment.class.getDeclaredMethod("gotoPhase", MixinEnvironment.Phase.class);
				gotoPhase.setAccessible(true);
				gotoPhase.invoke(null, MixinEnvironment.Phase.INIT);
				gotoPhase.invoke(null, MixinEnvironment.Phase.DEFAULT);
				transformer = ((LoaderMixinService) MixinService.getService()).getInternal(IMixinTransformerFactory.class).createTransformer();
			} catch (ReflectiveOperationException e) {
				throw new IllegalStateException(e);
			}
		}
		return transformer;
	}

	/** The mod's fabric.mod.json. */
	public static JsonObject modJson() {
		return new JsonParser().parse(new InputStreamReader(getParentLoader().getResourceAsStream("fabric.mod.json"))).getAsJsonObject();
	}

	private static ClassLoader getParentLoader() {
		return ClassLoader.getSystemClassLoader().getParent();
	}

	@Override
	public String getName() {
		return "scout stand-in loader";
	}

	@Override
	public boolean isValid() {
		return true;
	}

	@Override
	public IClassProvider getClassProvider() {
		return this;
	}

	@Override
	public IClassBytecodeProvider getBytecodeProvider() {
		return this;
	}

	@Override
	public ITransformerProvider getTransformerProvider() {
		return null;
	}

	@Override
	public IClassTracker getClassTracker() {
		return null;
	}

	@Override
	public IMixinAuditTrail getAuditTrail() {
		return null;
	}

	@Override
	public Collection<String> getPlatformAgents() {
		return List.of();
	}

	@Override
	public IContainerHandle getPrimaryContainer() {
		return new ContainerHandleVirtual(getName());
	}

	@Override
	public InputStream getResourceAsStream(String name) {
		return getParentLoader().getResourceAsStream(name);
	}

	@Override
	public URL[] getClassPath() {
		return new URL[0];
	}

	@Override
	public Class<?> findClass(String name) throws ClassNotFoundException {
		// Classes load through the system class loader, not Fabric Loader's game class loader.
		return Class.forName(name, true, ClassLoader.getSystemClassLoader());
	}

	@Override
	public Class<?> findClass(String name, boolean initialize) throws ClassNotFoundException {
		return Class.forName(name, initialize, ClassLoader.getSystemClassLoader());
	}

	@Override
	public Class<?> findAgentClass(String name, boolean initialize) throws ClassNotFoundException {
		return Class.forName(name, initialize, getParentLoader());
	}

	@Override
	public ClassNode getClassNode(String name) throws ClassNotFoundException, IOException {
		return getClassNode(name, true, 0);
	}

	@Override
	public ClassNode getClassNode(String name, boolean runTransformers) throws ClassNotFoundException, IOException {
		return getClassNode(name, runTransformers, 0);
	}

	@Override
	public ClassNode getClassNode(String name, boolean runTransformers, int readerFlags) throws ClassNotFoundException, IOException {
		// runTransformers is ignored and the parent loader's raw class bytes are read, unlike
		// Fabric Loader's service, which can return transformed bytes when asked.
		try (InputStream in = getParentLoader().getResourceAsStream(name.replace('.', '/') + ".class")) {
			if (in == null) throw new ClassNotFoundException(name);
			ClassNode node = new ClassNode();
			new ClassReader(in).accept(node, readerFlags);
			return node;
		}
	}

	@Override
	public IPropertyKey resolveKey(String name) {
		return new Key(name);
	}

	@Override
	@SuppressWarnings("unchecked")
	public <T> T getProperty(IPropertyKey key) {
		return (T) properties.get(key);
	}

	@Override
	public void setProperty(IPropertyKey key, Object value) {
		properties.put(key, value);
	}

	@Override
	public <T> T getProperty(IPropertyKey key, T defaultValue) {
		T value = getProperty(key);
		return value != null ? value : defaultValue;
	}

	@Override
	public String getPropertyString(IPropertyKey key, String defaultValue) {
		Object value = getProperty(key);
		return value != null ? value.toString() : defaultValue;
	}
}
