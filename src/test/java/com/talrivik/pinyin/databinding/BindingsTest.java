/*
 * Inflates each listed generated view binding through reflection and checks that every one yields
 * a root view. Each class is searched for its static inflate(LayoutInflater, ViewGroup, boolean),
 * which is called with a null parent and attachToParent false. The practice rows are awaited
 * before any inflation.
 */
package com.talrivik.pinyin.databinding;

import static org.junit.Assert.assertNotNull;

import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.viewbinding.ViewBinding;

import com.talrivik.pinyin.TestSupport;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class BindingsTest {

    @Test
    public void everyBindingInflatesAndBindsItsLayout() throws Exception {
        TestSupport.awaitPracticeRows();
        Class<?>[] bindings = {ActivityAgreementBinding.class, ActivityHomeBinding.class,
                ActivityLianxi1Binding.class, ActivityLianxi2Binding.class, ActivityLianxi3Binding.class,
                ActivityLianxicontent1Binding.class, ActivityLianxicontent2Binding.class,
                ActivitySetContentBinding.class, ActivityShoucangBinding.class,
                ActivitySplashBinding.class, ActivityTextBinding.class, ActivityTextContentBinding.class,
                ActivityTextFolderBinding.class, ActivityVipBinding.class, BuySuccessDialogBinding.class,
                DialogAgreementBinding.class, Fragment2Binding.class, Fragment3Binding.class,
                Fragment4Binding.class, ItemLevelBinding.class, ItemPinyinBinding.class,
                ItemShoucangBinding.class, ItemTextBinding.class};
        LayoutInflater inflater = LayoutInflater.from(RuntimeEnvironment.getApplication());
        for (Class<?> type : bindings) {
            // invoke gets null as its target because inflate is static. A class without that exact
            // signature throws NoSuchMethodException and fails the test.
            ViewBinding binding = (ViewBinding) type
                    .getMethod("inflate", LayoutInflater.class, ViewGroup.class, boolean.class)
                    .invoke(null, inflater, null, false);
            // The simple class name is the assertion message, so a null root names the binding
            // that produced it.
            assertNotNull(type.getSimpleName(), binding.getRoot());
        }
    }
}
