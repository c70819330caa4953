/*
 * Wraps a class together with an Instantiator that builds its instances. create looks up a public
 * constructor by parameter types and wraps it in a ConstructorInstantiator, and newInstance
 * forwards its arguments to whichever instantiator is set. Equality depends on the wrapped class
 * alone.
 */
package color;

import androidx.annotation.Nullable;

import java.lang.reflect.Constructor;

public class ObjectFactory<T> {

    public Class<T> clazz;
    public Instantiator<T> instantiator;

    @Nullable
    public static <T> ObjectFactory<T> create(Class<T> clazz, Class... constructorParams) {
        try {
            // getConstructor needs the exact public parameter types; any lookup failure makes
            // create return null instead of throwing.
            Constructor<T> constructor = clazz.getConstructor(constructorParams);
            return new ObjectFactory<>(clazz, new ConstructorInstantiator<>(constructor));
        } catch (Exception e) {
            return null;
        }
    }

    public ObjectFactory(Class<T> clazz, Instantiator<T> instantiator) {
        this.clazz = clazz;
        this.instantiator = instantiator;
    }

    public ObjectFactory<T> setInstantiator(Instantiator<T> instantiator) {
        this.instantiator = instantiator;
        return this;
    }

    @Nullable
    public T newInstance(Object... initArgs) {
        return instantiator.newInstance(initArgs);
    }

    public Class<T> getClazz() {
        return clazz;
    }

    public String getClassName() {
        return getClazz().getName();
    }

    @Override
    public boolean equals(@Nullable Object obj) {
        // Two factories for the same class are equal even when their instantiators differ.
        return obj instanceof ObjectFactory && isSameClass(((ObjectFactory) obj).clazz);
    }

    public boolean isSameClass(@Nullable Class<T> clazz) {
        return this.clazz.equals(clazz);
    }

    public static class ConstructorInstantiator<T> implements Instantiator<T> {

        public Constructor<T> constructor;

        public ConstructorInstantiator(Constructor<T> constructor) {
            this.constructor = constructor;
        }

        @Nullable
        @Override
        public T newInstance(@Nullable Object... initArgs) {
            try {
                return constructor.newInstance(initArgs);
            } catch (Exception e) {
                return null;
            }
        }

    }

    public interface Instantiator<T> {
        T newInstance(Object... initArgs);
    }

}
