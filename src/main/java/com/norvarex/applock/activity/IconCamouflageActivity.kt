/*
 * Lets the user choose one of thirteen launcher identities and switches which activity alias is
 * enabled, so the launcher shows the chosen icon and label. onCreate inflates the layout, checks
 * that every icon, check mark and container view exists, builds the toolbar binding, and then
 * highlights the index saved in AppPrefs. Tapping an icon stores it in selectedIcon and redraws
 * the highlight. Tapping OK compares the choice with the alias that is currently enabled; if they
 * differ, it saves the index, disables every alias and then enables the chosen one.
 */
package com.norvarex.applock.activity

import android.content.ComponentName
import android.content.pm.PackageManager
import android.os.Bundle
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.Toolbar
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.res.ResourcesCompat
import androidx.viewbinding.ViewBindings
import com.makeramen.roundedimageview.RoundedImageView
import applock.lockapp.fingerprint.fingerprintlock.lockallapp.password.R
import app.config.BaseApplication
import app.binding.ToolbarLabelBinding
import app.lock.BaseActivity
import prefs.AppPrefs

class IconCamouflageActivity : BaseActivity() {
    lateinit var binding: ToolbarLabelBinding
    /**
     * Null until the user taps an icon during this visit, so pressing OK without tapping one
     * changes nothing, even though a saved choice is highlighted.
     */
    @JvmField var selectedIcon: CamouflageIcon? = null

    /**
     * index is the value persisted under "tag_save_icon_selected" and runs 0 to 12 in declaration
     * order; iconViewId and checkViewId must name views in activity_camouflage.
     */
    enum class CamouflageIcon(
        @JvmField
        val index: Int,
        @JvmField
        val iconViewId: Int,
        val checkViewId: Int,
        @JvmField
        val activityAlias: String
    ) {
        DEFAULT(0, R.id.default_app, R.id.iv_check_default_app, "com.norvarex.applock.SplashActivityDefault"),

        CALCULATOR_1(1, R.id.calculator_1, R.id.iv_check_calculator_1, "com.norvarex.applock.SplashActivityCalculator1"),
        CALCULATOR_2(2, R.id.calculator_2, R.id.iv_check_calculator_2, "com.norvarex.applock.SplashActivityCalculator2"),
        CALCULATOR_3(3, R.id.calculator_3, R.id.iv_check_calculator_3, "com.norvarex.applock.SplashActivityCalculator3"),
        CALCULATOR_4(4, R.id.calculator_4, R.id.iv_check_calculator_4, "com.norvarex.applock.SplashActivityCalculator4"),
        FILE_MANAGER_1(5, R.id.file_manager_1, R.id.iv_check_file_manager_1, "com.norvarex.applock.SplashActivityFileManager1"),
        FILE_MANAGER_2(6, R.id.file_manager_2, R.id.iv_check_file_manager_2, "com.norvarex.applock.SplashActivityFileManager2"),
        FILE_MANAGER_3(7, R.id.file_manager_3, R.id.iv_check_file_manager_3, "com.norvarex.applock.SplashActivityFileManager3"),
        FILE_MANAGER_4(8, R.id.file_manager_4, R.id.iv_check_file_manager_4, "com.norvarex.applock.SplashActivityFileManager4"),
        WEATHER_1(9, R.id.weather_1, R.id.iv_check_weather_1, "com.norvarex.applock.SplashActivityWeather1"),
        WEATHER_2(10, R.id.weather_2, R.id.iv_check_weather_2, "com.norvarex.applock.SplashActivityWeather2"),
        WEATHER_3(11, R.id.weather_3, R.id.iv_check_weather_3, "com.norvarex.applock.SplashActivityWeather3"),
        WEATHER_4(12, R.id.weather_4, R.id.iv_check_weather_4, "com.norvarex.applock.SplashActivityWeather4"),
    }
    /**
     * Each entry is either marked (check visible, selection-colour border) or unmarked (check
     * invisible, white border). Icons are made visible here but never hidden. An index with no
     * matching entry, such as 13, leaves every check hidden and every border white.
     */
    fun highlightSelected(index: Int) {
        CamouflageIcon.values().forEach { item ->
            val isSelected = item.index == index
            if (isSelected) {
                findViewById<ImageView>(item.checkViewId).visibility = View.VISIBLE
                findViewById<RoundedImageView>(item.iconViewId).visibility = View.VISIBLE
                findViewById<RoundedImageView>(item.iconViewId).borderColor = ResourcesCompat.getColor(resources, R.color.colorSelectIcon, null)
            } else {
                findViewById<ImageView>(item.checkViewId).visibility = View.INVISIBLE
                findViewById<RoundedImageView>(item.iconViewId).borderColor = ResourcesCompat.getColor(resources, R.color.white, null)
            }
        }
    }

    companion object {
        /**
         * Equals DEFAULT.index, so a missing preference highlights the default icon.
         */
        const val defaultIndex = 0
        const val DEFAULT_INDEX = defaultIndex
    }
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val view = layoutInflater.inflate(R.layout.activity_camouflage, null, false)

        // Every listed child must exist in the inflated layout, checked in this order
        fun <T : View> requireView(id: Int): T =
            ViewBindings.findChildViewById<T>(view, id)
                ?: throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(id))

        // Only the toolbar and tvOk are kept. The other lookups just enforce the existence check,
        // and the first missing id throws a NullPointerException that carries its resource name.
        requireView<RoundedImageView>(R.id.calculator_1)
        requireView<RoundedImageView>(R.id.calculator_2)
        requireView<RoundedImageView>(R.id.calculator_3)
        requireView<RoundedImageView>(R.id.calculator_4)
        requireView<View>(R.id.container_app_lock)
        requireView<View>(R.id.container_camouflage)
        requireView<View>(R.id.container_password_type)
        requireView<View>(R.id.container_toolbar)
        requireView<RoundedImageView>(R.id.default_app)
        requireView<RoundedImageView>(R.id.file_manager_1)
        requireView<RoundedImageView>(R.id.file_manager_2)
        requireView<RoundedImageView>(R.id.file_manager_3)
        requireView<RoundedImageView>(R.id.file_manager_4)
        requireView<ImageView>(R.id.iv_check_calculator_1)
        requireView<ImageView>(R.id.iv_check_calculator_2)
        requireView<ImageView>(R.id.iv_check_calculator_3)
        requireView<ImageView>(R.id.iv_check_calculator_4)
        requireView<ImageView>(R.id.iv_check_default_app)
        requireView<ImageView>(R.id.iv_check_file_manager_1)
        requireView<ImageView>(R.id.iv_check_file_manager_2)
        requireView<ImageView>(R.id.iv_check_file_manager_3)
        requireView<ImageView>(R.id.iv_check_file_manager_4)
        requireView<ImageView>(R.id.iv_check_weather_1)
        requireView<ImageView>(R.id.iv_check_weather_2)
        requireView<ImageView>(R.id.iv_check_weather_3)
        requireView<ImageView>(R.id.iv_check_weather_4)
        val toolbar = requireView<Toolbar>(R.id.toolbar)
        val tvOk = requireView<TextView>(R.id.tv_ok)
        requireView<RoundedImageView>(R.id.weather_1)
        requireView<RoundedImageView>(R.id.weather_2)
        requireView<RoundedImageView>(R.id.weather_3)
        requireView<RoundedImageView>(R.id.weather_4)

        val layout = view as ConstraintLayout
        binding = ToolbarLabelBinding(layout, toolbar, tvOk)
        setContentView(layout)

        // The toolbar must become the support action bar before the title and up button are set
        // through supportActionBar.
        setSupportActionBar(binding.toolbar)
        supportActionBar?.title = getString(R.string.icon_camouflage)
        supportActionBar?.setDisplayHomeAsUpEnabled(true)
        BaseApplication.instance.logEvent("open_camouflage")
        // Replaces the up indicator with ic_back; the click listener routes it to onBackPressed.
        binding.toolbar.navigationIcon = ResourcesCompat.getDrawable(resources,
            R.drawable.ic_back, null)
        binding.toolbar.setNavigationOnClickListener {
            onBackPressed()
        }
        // AppPrefs.prefs is read right after, so init has to run first.
        AppPrefs.init(this)
        // The highlight comes from the saved index, not from which alias the package manager
        // reports as enabled.
        highlightSelected(AppPrefs.prefs.getInt("tag_save_icon_selected", defaultIndex))

        CamouflageIcon.values().forEach { icon ->
            findViewById<RoundedImageView>(icon.iconViewId).setOnClickListener {
                selectedIcon = icon
                highlightSelected(selectedIcon!!.index)
            }
        }
        binding.tvOk.setOnClickListener {
            if (selectedIcon != null) {
                // Only an alias explicitly set to ENABLED matches; one left in its default state
                // does not. Before the first switch, currentEnabled is therefore null, so even
                // choosing DEFAULT goes through the switch below.
                val currentEnabled = CamouflageIcon.values().find {
                    packageManager.getComponentEnabledSetting(
                        ComponentName(this@IconCamouflageActivity, it.activityAlias)
                    ) == PackageManager.COMPONENT_ENABLED_STATE_ENABLED
                }

                if (currentEnabled != selectedIcon) {
                    AppPrefs.init(this@IconCamouflageActivity)
                    // The index is saved before the aliases change, so the next visit highlights
                    // this choice.
                    AppPrefs.prefs.edit().putInt("tag_save_icon_selected", selectedIcon!!.index).apply()
                    // Every alias, the chosen one included, is disabled first and the chosen one
                    // is enabled afterwards, which leaves exactly one alias explicitly enabled.
                    // DONT_KILL_APP keeps the process alive while the components change.
                    CamouflageIcon.values().forEach { icon ->
                        packageManager.setComponentEnabledSetting(
                            ComponentName(this@IconCamouflageActivity, icon.activityAlias),
                            PackageManager.COMPONENT_ENABLED_STATE_DISABLED,
                            PackageManager.DONT_KILL_APP
                        )
                    }
                    val selectedComponent = ComponentName(this@IconCamouflageActivity, selectedIcon!!.activityAlias)
                    packageManager.setComponentEnabledSetting(
                        selectedComponent,
                        PackageManager.COMPONENT_ENABLED_STATE_ENABLED,
                        PackageManager.DONT_KILL_APP
                    )
                }
            }
        }
    }

}
