/*
 * Declares one void method that receives a PreviewActivity to inject.
 */
package com.welnotix.keyboard.keyboardtheme.remi.view.activity;

public interface PreviewActivity_GeneratedInjector {
  void injectPreviewActivity(PreviewActivity previewActivity);
}
