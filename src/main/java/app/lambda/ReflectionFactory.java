/*
 * The static initializer chooses a ReflectionProvider once. It uses the full-reflection
 * implementation if that class loads, instantiates and casts, and otherwise a plain
 * ReflectionProvider. createKotlinClass wraps a Java class in a new ClassHandle on every call.
 */
package app.lambda;

public abstract class ReflectionFactory {
    public static final ReflectionProvider factory;

    public static ClassHandle createKotlinClass(Class javaClass) {
        return new ClassHandle(javaClass);
    }

    static {
        ReflectionProvider provider = null;
        try {
            provider = (ReflectionProvider) Class.forName("kotlin.reflect.jvm.internal.ReflectionFactoryImpl").newInstance();
        } catch (ClassCastException | ClassNotFoundException | InstantiationException | IllegalAccessException e) {
            // Full reflection is unavailable; the default provider is used below
        }

        factory = provider == null ? new ReflectionProvider() : provider;
    }
}
