/*
 * Conference model that holds one label string for callers to set and read, logging under its own
 * tag.
 */
package com.belrozo.videobox.conference.viewmodel.audio;

import com.belrozo.videobox.conference.viewmodel.ZmBaseConfViewModel;

public class AccessibilityConfModel extends ConfBaseModel {
  private String label;

  public AccessibilityConfModel(ZmBaseConfViewModel viewModel) {
    super(viewModel);
  }

  public void setLabel(String label) {
    this.label = label;
  }

  public String getLabel() {
    return label;
  }

  @Override
  protected String getTag() {
    return "ZmAccessibilityConfModel";
  }
}
