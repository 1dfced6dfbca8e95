/*
 * Builds each screen's ViewModel and view binding by reflection from the type arguments the
 * concrete subclass gives this class, then calls initObserver. onCreate keeps a fixed order:
 * AppBaseActivity setup first, then the ViewModel from type argument 0, then the binding from type
 * argument 1, whose root becomes the content view. initObserver runs last, so observers can use
 * both fields. Language and region queries are passed straight on to LanguageUtil.
 */
package com.veldefen.smart.heatpump.view.activity.base;

import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.viewbinding.ViewBinding;

import com.veldefen.smart.heatpump.model.bean.RegionRespBean;
import com.veldefen.smart.heatpump.utils.LanguageUtil;
import com.veldefen.smart.heatpump.vm.base.BaseViewModel;

import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;

public class BaseVMActivity<VM extends BaseViewModel, VB extends ViewBinding> extends AppBaseActivity {
    public VM viewModel;
    public VB viewBinding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        createViewModel();
        createViewBinding();
        initObserver();
    }

    private void createViewBinding() {
        if (viewBinding == null) {
            // The superclass type is only a ParameterizedType when the concrete class extends
            // BaseVMActivity directly with type arguments; otherwise viewBinding stays null and no
            // content view is set here.
            Type type = getClass().getGenericSuperclass();
            if (type instanceof ParameterizedType) {
                Class cls = (Class) ((ParameterizedType) type).getActualTypeArguments()[1];
                try {
                    // Generated binding classes expose a static inflate(LayoutInflater), so invoke
                    // gets a null target. Any reflection failure is only printed, which leaves
                    // viewBinding null.
                    Method method = cls.getDeclaredMethod("inflate", LayoutInflater.class);
                    viewBinding = (VB) method.invoke(null, getLayoutInflater());
                    setContentView(viewBinding.getRoot());
                } catch (NoSuchMethodException | IllegalAccessException | InvocationTargetException e) {
                    e.printStackTrace();
                }
            }
        }
    }

    private void createViewModel() {
        try {
            if (viewModel == null) {
                Class<VM> vmClass;

                Type type = getClass().getGenericSuperclass();
                if (type instanceof ParameterizedType) {
                    // When the superclass is not parameterized, this falls back to plain
                    // BaseViewModel.
                    vmClass = (Class<VM>) ((ParameterizedType) type).getActualTypeArguments()[0];
                } else {
                    vmClass = (Class<VM>) BaseViewModel.class;
                }

                // The factory hands creation to AndroidViewModelFactory, so ViewModels that take
                // an Application in their constructor can be built. ViewModelProvider returns the
                // instance already stored for this activity when there is one.
                viewModel = new ViewModelProvider(this, new ViewModelProvider.NewInstanceFactory() {
                    @Override
                    public <T extends ViewModel> T create(Class<T> modelClass) {
                        return ViewModelProvider.AndroidViewModelFactory.getInstance(getApplication()).create(modelClass);
                    }
                }).get(vmClass);
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }


    /**
     * Empty hook for subclasses; at this point viewModel and viewBinding have already been
     * assigned when reflection succeeded.
     */
    protected void initObserver() {

    }

    protected String getLanVal() {
        return LanguageUtil.getLanVal();
    }

    protected boolean isZhRegion() {
        return LanguageUtil.isZhRegion();
    }

    protected RegionRespBean.CountryList getRegion() {
        return LanguageUtil.getRegion();
    }
}
