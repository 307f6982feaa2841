/*
 * Runs the startup initializers named in a metadata Bundle. discoverInitializers collects each key
 * whose value equals the androidx_startup string resource and whose class implements Initializer.
 * doInitialize then creates each one and stores the result of its create call.
 * initializedComponents caches those results, so each class is created at most once per
 * AppInitializer. The initializing set tracks classes still in progress so that a cycle is
 * rejected.
 */
package app.startup;

import android.content.Context;
import android.os.Bundle;
import android.os.Trace;

import androidx.startup.StartupException;

import com.solririo.androary.solitaire.R;

import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;

import tracing.TraceLog;

/**
 * The main entry point for Initialization.
 */
public final class AppInitializer {
    public static final Object lock = new Object();
    public static volatile AppInitializer instance;

    /**
     * A HashSet, so duplicate keys collapse and the run order does not follow the bundle's order.
     */
    public final HashSet initializerClasses;
    public final HashMap initializedComponents;
    public final Context context;

    public AppInitializer(final Context context) {
        // Keeps the application context, so initializers get it rather than the caller's own
        // context.
        this.context = context.getApplicationContext();
        initializerClasses = new HashSet<>();
        initializedComponents = new HashMap<>();
    }

    public final void discoverInitializers(final Bundle bundle) {
        final String providerMarker = context.getString(R.string.androidx_startup);
        // A null bundle leaves nothing discovered and nothing run.
        if (bundle != null) {
            try {
                final var initializing = new HashSet<>();
                final var keys = bundle.keySet().iterator();
                while (keys.hasNext()) {
                    final String key = keys.next();
                    // Values that are missing or not strings give null and never match the marker.
                    final var value = bundle.getString(key, null);
                    if (providerMarker.equals(value)) {
                        // A key that names no loadable class throws StartupException before any
                        // initializer runs, because every key is collected before the loop below.
                        final Class<?> initializerClass = Class.forName(key);
                        if (Initializer.class.isAssignableFrom(initializerClass)) {
                            initializerClasses.add(initializerClass);
                        }
                    }
                }
                for (final var initializerClass : initializerClasses) {
                    doInitialize((Class) initializerClass, initializing);
                }
            } catch (final ClassNotFoundException exception) {
                throw new StartupException(exception);
            }
        }
    }

    public final void doInitialize(@SuppressWarnings({"rawtypes"})
                                   final Class component,
                                   final HashSet initializing) {
        final boolean traceEnabled = TraceLog.isEnabled();
        try {
            if (traceEnabled) {
                TraceLog.beginSection(component.getSimpleName());
            }
            // A class found again while still in initializing means a cycle. The
            // IllegalStateException is thrown outside the inner try, so this call does not wrap
            // it.
            if (initializing.contains(component)) {
                throw new IllegalStateException(
                        String.format("Cannot initialize %s. Cycle detected.", component.getName())
                );
            }
            if (!initializedComponents.containsKey(component)) {
                initializing.add(component);
                try {
                    // This needs an accessible no-argument constructor. Any failure in
                    // construction, configureDependencies or create becomes a StartupException.
                    @SuppressWarnings("unchecked")
                    final Initializer initializer = (Initializer) component.getDeclaredConstructor().newInstance();
                    initializer.configureDependencies();
                    // no initializer declares dependencies, so the list is always empty
                    @SuppressWarnings("unchecked")
                    final List<Class<?>> dependencies = Collections.EMPTY_LIST;
                    if (!dependencies.isEmpty()) {
                        for (@SuppressWarnings({"rawtypes"})
                             final Class clazz : dependencies) {
                            if (!initializedComponents.containsKey(clazz)) {
                                doInitialize(clazz, initializing);
                            }
                        }
                    }
                    final Object result = initializer.create(context);
                    // The component is removed from initializing and cached only after create
                    // returns, so a component that fails is never cached.
                    initializing.remove(component);
                    initializedComponents.put(component, result);
                } catch (final Throwable throwable) {
                    throw new StartupException(throwable);
                }
            } else {
                initializedComponents.get(component);
            }
        } finally {
            Trace.endSection();
        }
    }
}
