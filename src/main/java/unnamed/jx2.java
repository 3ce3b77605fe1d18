package unnamed;

/**
 * Date picker strings. Each field is the generated resource id of the same name.
 */
public final class jx2 {
    public static final int mtrl_picker_end_date_description = com.ixriza.xgq.R.string.mtrl_picker_end_date_description;
    public static final int mtrl_picker_navigate_to_current_year_description = com.ixriza.xgq.R.string.mtrl_picker_navigate_to_current_year_description;
    public static final int mtrl_picker_navigate_to_year_description = com.ixriza.xgq.R.string.mtrl_picker_navigate_to_year_description;
    public static final int mtrl_picker_start_date_description = com.ixriza.xgq.R.string.mtrl_picker_start_date_description;
    public static final int mtrl_picker_today_description = com.ixriza.xgq.R.string.mtrl_picker_today_description;
}
