/*
 * Builds each activity's view from its generic binding type by reflection. The type argument is
 * found by walking up the class chain, and its static inflate method is invoked. binding is
 * assigned before setContentView and initData, so subclasses can use it inside initData.
 */
package com.rallalio.mylibrary.base;

import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.appcompat.app.AppCompatActivity;
import androidx.viewbinding.ViewBinding;

import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

/**
 * Inflates the subclass's binding VB (its static inflate(LayoutInflater)), sets it as content,
 * then calls initData.
 */
public abstract class BaseActivity<VB extends ViewBinding> extends AppCompatActivity {

    protected VB binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = inflateBinding();
        setContentView(binding.getRoot());
        initData();
    }

    protected abstract void initData();

    @SuppressWarnings("unchecked")
    private VB inflateBinding() {
        // Walks up to the class that names VB, in case of deeper subclasses.
        Class<?> cls = getClass();
        while (true) {
            Type type = cls.getGenericSuperclass();
            if (type instanceof ParameterizedType
                    && ((ParameterizedType) type).getRawType() == BaseActivity.class) {
                // The cast assumes a concrete class. An intermediate class such as Mid<V> extends
                // BaseActivity<V> passes a type variable instead and fails with
                // ClassCastException.
                Class<?> vb = (Class<?>) ((ParameterizedType) type).getActualTypeArguments()[0];
                try {
                    return (VB) vb.getMethod("inflate", LayoutInflater.class)
                            .invoke(null, getLayoutInflater());
                } catch (Exception e) {
                    // Any reflection failure, such as a missing public static
                    // inflate(LayoutInflater) or inflate itself throwing, aborts onCreate.
                    throw new IllegalStateException("Cannot inflate " + vb.getName(), e);
                }
            }
            cls = cls.getSuperclass();
        }
    }
}
