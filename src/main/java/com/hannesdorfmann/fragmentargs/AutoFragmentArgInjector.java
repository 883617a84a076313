package com.hannesdorfmann.fragmentargs;

import java.lang.reflect.Method;

/**
 * Loaded by name by FragmentArgs.inject: hands a fragment to the injectArguments of the
 * <Fragment>Builder beside its class, or of its nearest superclass that has one.
 */
public final class AutoFragmentArgInjector implements FragmentArgsInjector {

    @Override
    public void inject(Object target) {
        for (Class<?> type = target.getClass(); type != null; type = type.getSuperclass()) {
            try {
                Method injectArguments = Class.forName(type.getName() + "Builder").getMethod("injectArguments", type);
                injectArguments.invoke(null, target);
                return;
            } catch (ClassNotFoundException | NoSuchMethodException e) {
                // no builder for this class: try its superclass
            } catch (ReflectiveOperationException e) {
                throw new RuntimeException(e);
            }
        }
    }
}
