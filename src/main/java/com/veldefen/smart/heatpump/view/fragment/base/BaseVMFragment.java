/*
 * Base fragment that builds its view model and view binding by reflection from the two type
 * arguments a subclass gives. The view model is made in onCreate, before any view exists. The
 * binding is inflated in onCreateView and its root becomes the fragment's view. onViewCreated then
 * calls initObserver, so subclasses can observe view model data and use binding views there. Both
 * steps read only the direct generic superclass, so a concrete fragment must extend this class
 * directly, with VM first and VB second.
 */
package com.veldefen.smart.heatpump.view.fragment.base;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import com.veldefen.smart.heatpump.vm.base.BaseViewModel;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public class BaseVMFragment<VM extends BaseViewModel, VB extends ViewBinding> extends AppBaseFragment {

    protected VB viewBinding;

    protected VM viewModel;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        createViewModel();
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        createViewBinding();
        return viewBinding.getRoot();
    }

    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        initObserver();
    }

    private void createViewBinding() {
        // Because viewBinding is never reset, a binding that already exists is reused when the
        // view is created again.
        if (viewBinding == null) {
            Type genericSuperclass = this.getClass().getGenericSuperclass();
            if (genericSuperclass instanceof ParameterizedType) {
                // Index 1 is the VB argument; the cast to Class fails if the subclass passes a
                // type variable here instead of a concrete class.
                Class clazz = (Class) ((ParameterizedType) genericSuperclass).getActualTypeArguments()[1];
                // The static inflate is invoked with a null target and the fragment's own
                // inflater, so no parent view group is passed.
                try {
                    // ViewBinding classes expose a static inflate(LayoutInflater)
                    Method method = clazz.getDeclaredMethod("inflate", LayoutInflater.class);
                    //noinspection unchecked
                    viewBinding = (VB) method.invoke(null, getLayoutInflater());
                } catch (NoSuchMethodException | IllegalAccessException | InvocationTargetException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    @SuppressWarnings("unchecked")
    private void createViewModel() {
        try {
            if (viewModel == null) {
                Type genericSuperclass = this.getClass().getGenericSuperclass();
                // Falls back to BaseViewModel when the superclass carries no type arguments.
                Class<VM> viewModelClass = (Class<VM>) (Class<?>) BaseViewModel.class;
                if (genericSuperclass instanceof ParameterizedType) {
                    viewModelClass = (Class<VM>) ((ParameterizedType) genericSuperclass).getActualTypeArguments()[0];
                }
                // The provider is scoped to this fragment, so each fragment instance gets its own
                // view model, which survives configuration changes. The factory hands every class
                // to AndroidViewModelFactory with the host activity's application, so getActivity
                // must be non-null when the model is first created.
                ViewModelProvider provider = new ViewModelProvider(this, new ViewModelProvider.NewInstanceFactory() {
                    @NonNull
                    @Override
                    public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
                        return ViewModelProvider.AndroidViewModelFactory.getInstance(getActivity().getApplication()).create(modelClass);
                    }
                });
                viewModel = provider.get(viewModelClass);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 初始化ViewModel事件监听
     */
    protected void initObserver() {
    }

    @Override
    protected int getContentViewID() {
        // No layout resource is given here; the view comes from the binding made in onCreateView.
        return 0;
    }
}
