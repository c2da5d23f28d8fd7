package com.torritor.roundtablepad;

/**
 * A data binding class to access portions of the Layout XML files.
 *
 * This class is an automatic generated file by combining the @Bindable by the
 *  attribute value in the Variable of the Data section in the Layout XML file,
 * and the attribute value in the value of View.
 * It will be generated within the specified package path like the R file.
 *
 * Caution must be taken not to modify it carelessly.
 *
 * @see androidx.databinding.Bindable
 * @see androidx.databinding.DataBindingUtil
 */
public class BR {
  /**
   * These ids are the property indexes bindings use when notifying changes; _all (0) means every
   * property changed, so the numbering must stay consistent.
   */
  public static final int _all = 0;

  public static final int addressBean = 1;

  public static final int bean = 2;

  public static final int click = 3;

  public static final int currMoth = 4;

  public static final int day = 5;

  public static final int goClass = 6;

  public static final int poster = 7;

  public static final int today = 8;

  public static final int vm = 9;

  public static final int week = 10;
}
