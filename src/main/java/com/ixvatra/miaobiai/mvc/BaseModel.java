package com.ixvatra.miaobiai.mvc;

/**
 * Model side of the MVC split; owners call onDestroy when they are done with the model.
 */
public interface BaseModel {
  /**
   * Release unused resources
   */
  void onDestroy();
}
