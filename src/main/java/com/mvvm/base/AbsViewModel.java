/*
 * Base view model that creates its repository by reflection on the subclass's type argument, so no
 * factory is needed for mRepository.
 */
package com.mvvm.base;

import android.app.Application;

import androidx.annotation.NonNull;
import androidx.lifecycle.AndroidViewModel;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * A view model over its repository T, made from the type argument.
 */
public abstract class AbsViewModel<T> extends AndroidViewModel {
    protected T mRepository;

    @SuppressWarnings("unchecked")
    public AbsViewModel(@NonNull Application application) {
        super(application);
        // Walks up from the runtime class, and the first parameterized superclass decides: GameVm
        // extends AbsViewModel<GameRepo> yields new GameRepo(), while a type variable there leaves
        // mRepository null.
        for (Class<?> c = getClass(); c != AbsViewModel.class; c = c.getSuperclass()) {
            Type type = c.getGenericSuperclass();
            if (!(type instanceof ParameterizedType)) continue;
            Type arg = ((ParameterizedType) type).getActualTypeArguments()[0];
            if (arg instanceof Class) {
                try {
                    // The repository needs an accessible no-arg constructor; otherwise
                    // construction fails with IllegalStateException.
                    mRepository = (T) ((Class<?>) arg).getDeclaredConstructor().newInstance();
                } catch (ReflectiveOperationException e) {
                    throw new IllegalStateException(e);
                }
            }
            return;
        }
    }
}
