/*
 * Routes the user from the category tab to the screen that a category or a category menu entry
 * points at. moveToCategory looks a category up by srl in the category set held by DataCenter and
 * resolves its view type through resolveViewType, which falls back to the parent category. The
 * resolved type then picks one of the start methods. moveToTarget does the same for a menu entry
 * by its landing type, handing most types to Mover and the CATEGORY type back to moveToCategory.
 * Most start methods add CLEAR_TOP and, when the context is an Activity, a right-to-left slide
 * transition.
 */
package com.veltevik.category.util;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import androidx.annotation.NonNull;

import com.veltevik.R;
import com.veltevik.category.local.activity.LocalActivity;
import com.veltevik.datacenter.DataCenter;
import com.veltevik.home.lotte.activity.LotteDepartmentActivity;
import com.veltevik.movement.LaunchFromType;
import com.veltevik.movement.LaunchSubType;
import com.veltevik.movement.LaunchType;
import com.veltevik.movement.Mover;
import com.veltevik.movement.MoverUtil;
import com.veltevik.plan.activity.IntegratedPlanActivity;
import com.veltevik.type.TmonMenuType;
import com.veltevik.tmoncommon.util.Log;
import com.veltevik.tour.TourFitBaseActivity;
import com.veltevik.tour.TourFitHomeActivity;
import com.veltevik.tour.TourHomeActivity;
import com.veltevik.type.Category;
import com.veltevik.type.CategoryManager;
import com.veltevik.type.CategorySet;
import com.veltevik.type.CategoryUIChild;
import com.veltevik.type.HomeTabMoveInfo;
import com.veltevik.util.BannerUtils;

/**
 * Category 탭을 위한 Mover 유틸
 */
public class CategoryTabMenuMover
{
    /**
     * Returns the category's own view type, or else the parent's found by parentSrl, lowercased so
     * the switch in moveToCategory matches regardless of case. It returns null when neither has
     * one, and a parent missing from the set also yields null. The category set is read again from
     * DataCenter here.
     */
    public static String resolveViewType(@NonNull Category category)
    {
        String viewType = category.getViewType(); // viewtype 가져오기

        if(viewType == null) // 부모 값을 가져온다.
        {
            CategorySet categorySet = (CategorySet)DataCenter.get(DataCenter.REQUISITE_DATA.CATEGORY);
            long parentSrl = category.parentSrl;
            Category parentCat = categorySet.getCategoryBySerial(parentSrl);
            viewType = parentCat != null ? parentCat.getViewType() : null;
        }

        return viewType != null ? viewType.toLowerCase() : null;
    }

    /**
     * Category 탭으로 이동하여 보여주고자 하는 Category 를 이동시킨다.
     * @param serial    category srl
     */
    public static void moveToCategory(Context context, long serial)
    {
        // Lookup failures are thrown as NoSuchFieldException and rethrown by the catch block
        // through sneakyThrow, so callers can receive that checked exception although none is
        // declared. Exceptions from the start methods take the same path.
        try
        {
            CategorySet categorySet = (CategorySet)DataCenter.get(DataCenter.REQUISITE_DATA.CATEGORY);
            if(categorySet == null)
                throw new NoSuchFieldException("Cannot find CategorySet");

            Category targetCategory = categorySet.getCategoryBySerial(serial);

            if(targetCategory == null)
                throw new NoSuchFieldException("Cannot find targetCategory");

            String viewType = resolveViewType(targetCategory);

            // No view type on the category or its parent means the plain category screen.
            if(viewType == null)
            {
                startCategoryActivity(context, targetCategory);
            }
            else
            {
                switch(viewType) // 특수한 뷰 타입이면 지정한 landing 으로 보내고 아니면 동일한 CategoryActivity를 사용하도록 한다.
                {
                    case "supermart":
                        startSuperMart(context);
                        break;
                    case "local":
                        startLocalActivity(context, targetCategory);
                        break;
                    case "department_store_lotte":
                        startLotteDepartmentActivity(context);
                        break;
                    default:
                        // The substring checks run in order, so a view type containing both, such
                        // as "travel_tour", goes to the travel fit home and not the tour home.
                        if(viewType.contains("travel_"))
                            startTravelFitHome(context, targetCategory, viewType);
                        else if(viewType.contains("tour"))
                            startTourHome(context);
                        else
                            startCategoryActivity(context, targetCategory);

                        break;
                }
            }
        }
        catch (Throwable t)
        {
            throw sneakyThrow(t);
        }
    }

    /**
     * The activity class comes from CategoryManager, which is handed the intent before its class
     * is set. With CLEAR_TOP, if an instance of that activity is already in the task, the
     * activities above it are closed. The "args" bundle carries the display name, the parent alias
     * and the category's own alias, while the "alias" and "serial" extras repeat the parent alias
     * and srl.
     */
    public static void startCategoryActivity(Context context, @NonNull Category targetCategory)
    {
        Intent intent = new Intent();
        Class<? extends Activity> activityClass = CategoryManager.getTargetCategoryActivity(targetCategory, intent);
        intent.setClass(context, activityClass);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

        Bundle bundle = new Bundle();
        bundle.putString("com.veltevik.CATEGORY_MOBILE_TEXT", targetCategory.getName());
        intent.putExtra("args", bundle);

        bundle.putString("com.veltevik.CATEGORY", targetCategory.parent_alias);
        bundle.putString("com.veltevik.SUB_CATEGORY", targetCategory.getAlias());

        intent.putExtra("alias", targetCategory.parent_alias);
        intent.putExtra("serial", (long) targetCategory.getSrl());

        context.startActivity(intent);

        // overridePendingTransition exists only on Activity, so for any other context no
        // transition is overridden.
        if (context instanceof Activity)
        {
            ((Activity) context).overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
        }

    }

    /**
     * The category and sub-category args are fixed to "local" and "near" whatever the category is;
     * only the display name, parent alias and srl come from it. Launching goes through the
     * LocalActivity helper, and the slide transition is applied after it returns.
     */
    public static void startLocalActivity(Context context, Category targetCategory)
    {
        Intent intent = new Intent(context, LocalActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

        Bundle args = new Bundle();

        args.putString("com.veltevik.CATEGORY_MOBILE_TEXT", targetCategory.getName());
        args.putString("com.veltevik.CATEGORY", "local");
        args.putString("com.veltevik.SUB_CATEGORY", "near");

        intent.putExtra("alias", targetCategory.parent_alias);
        intent.putExtra("serial", (long) targetCategory.getSrl());
        intent.putExtra("args", args);

        LocalActivity.startLocalMainActivityWithFinishAnim(context, intent);

        if (context instanceof Activity)
        {
            ((Activity)context).overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
        }
    }

    /**
     * Takes no category data; the screen is opened by an explicit component with CLEAR_TOP.
     */
    public static void startLotteDepartmentActivity(Context context)
    {
        Intent intent = new Intent();
        intent.setComponent(new ComponentName(context, LotteDepartmentActivity.class));
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

        context.startActivity(intent);

        if (context instanceof Activity)
        {
            ((Activity)context).overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
        }
    }

    /**
     * Failures while building or running the mover are logged and swallowed, unlike the other
     * routes from moveToCategory, which propagate.
     */
    public static void startSuperMart(Context context)
    {
        try
        {
            Mover.Builder builder = new Mover.Builder(context);
            builder.setLaunchType(LaunchType.SUPER_MART.getType());
            builder.setFlag(true);

            Mover mover = builder.build();
            mover.move();
        }catch (Exception e)
        {
            Log.e(e);
        }
    }

    /**
     * Passes the category name as the title, the lowercased view type and a HOME launch mode; no
     * flag or transition is set here.
     */
    public static void startTravelFitHome(Context context, @NonNull Category targetCategory, @NonNull String viewType)
    {
        Intent intent = new Intent();
        intent.putExtra("fit_launch_type", TourFitBaseActivity.FitLaunchType.HOME);
        intent.putExtra("com.veltevik.TITLE", targetCategory.getName());
        intent.putExtra("com.veltevik.VIEW_TYPE", viewType);

        TourFitHomeActivity.startTourFitHomeActivity(context, intent);
    }

    public static void startTourHome(Context context)
    {
        Intent intent = new Intent(context, TourHomeActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

        context.startActivity(intent);

        if (context instanceof Activity)
        {
            ((Activity)context).overridePendingTransition(R.anim.slide_in_right, R.anim.slide_out_left);
        }
    }

    /**
     * Dispatches on the exact, case-sensitive landing type, and reads the target as a tab srl,
     * page, URL, deal or category srl depending on that type. A null landing type throws
     * NullPointerException and an unknown one throws IllegalArgumentException. A non-numeric
     * target for the tab and CATEGORY types fails in Long.parseLong with NumberFormatException.
     */
    public static void moveToTarget(Context context, CategoryUIChild categoryUIChild) throws Exception
    {
        String landingType = categoryUIChild.getLandingType();
        if (landingType == null)
        {
            throw new NullPointerException("landingType is null");
        }
        switch (landingType)
        {
            // Group and special tabs are both sent home as JSON move info with alias "SPECIAL" and
            // the parsed tab srl, e.g. target "12" becomes tab serial 12.
            case "HOME_GROUP_TAB":
            case "HOME_SPECIAL_TAB":
            {
                long tabSrl = Long.parseLong(categoryUIChild.getTarget());

                HomeTabMoveInfo tabMoveInfo = new HomeTabMoveInfo();
                tabMoveInfo.setAlias("SPECIAL");
                tabMoveInfo.setTabSerial(tabSrl);

                Mover.Builder builder = new Mover.Builder(context);
                builder.setLaunchType(LaunchType.HOME);
                builder.setLaunchId(tabMoveInfo.toJsonString());
                Mover mover = builder.build();
                mover.move();
            }
            break;
            case "LIVE_SCHEDULE":
            {
                Mover.Builder builder = new Mover.Builder(context);
                builder.setLaunchType(LaunchType.LIVE_SCHEDULE);
                Mover mover = builder.build();
                mover.move();
                break;
            }
            // Unlike the other home tabs, the target is passed as the launch id without parsing.
            case "HOME_FIXED_TAB":
            {
                final Mover.Builder builder = new Mover.Builder(context);
                builder.setLaunchType(LaunchType.HOME);
                builder.setLaunchId(categoryUIChild.getTarget());
                final Mover mover = builder.build();
                mover.move();
                break;
            }
            // PAGE and SPECIAL_PRICE both open a sub-home by the target; only SPECIAL_PRICE passes
            // the entry name as the title.
            case "PAGE":
            {
                String pageSrl = categoryUIChild.getTarget();
                MoverUtil.goToSubHome(context, pageSrl, null, null, -1, null);
                break;
            }
            // Same as URL, plus option params built from the entry's landing config.
            case "URL_NAVI":
            {
                final Mover.Builder builder = new Mover.Builder(context);
                builder.setLaunchType(LaunchType.URL_NAVI);
                builder.setLaunchId(categoryUIChild.getTarget());
                builder.setLaunchTitle(categoryUIChild.getName());
                builder.setParams(BannerUtils.getOptionParams(categoryUIChild.getLandingConfig()));
                final Mover mover = builder.build();
                mover.move();
                break;
            }
            case "URL":
            {
                final Mover.Builder builder = new Mover.Builder(context);
                builder.setLaunchType(LaunchType.URL);
                builder.setLaunchId(categoryUIChild.getTarget());
                builder.setLaunchTitle(categoryUIChild.getName());
                final Mover mover = builder.build();
                mover.move();
                break;
            }
            case "DEAL":
            {
                String dealSrl = categoryUIChild.getTarget();
                Mover.Builder builder = new Mover.Builder(context);
                builder.setLaunchType(LaunchType.DAILY_DEAL);
                builder.setLaunchId(dealSrl);
                builder.setLaunchSubType(LaunchSubType.DAILY_DEAL_N);
                Mover mover = builder.build();
                mover.move();
                break;
            }
            case "SPECIAL_PRICE":
            {
                String mainDealSrl = categoryUIChild.getTarget();
                MoverUtil.goToSubHome(context, mainDealSrl, null, null, -1, categoryUIChild.getName());
                break;
            }
            // The title comes from the mover banner title rather than the entry name, and the
            // alias marks the category menu as the source.
            case "AT_STORE":
            {
                Mover.Builder builder = new Mover.Builder(context);
                builder.setLaunchType(LaunchType.AT_STORE);
                builder.setLaunchId(categoryUIChild.getTarget());
                builder.setLaunchTitle(categoryUIChild.getMoverBannerTitle());
                builder.setAlias(TmonMenuType.CATEGORY.getAlias());
                Mover mover = builder.build();
                mover.move();
            }
            break;
            case "PLAN":
            {
                String planSrl = categoryUIChild.getTarget();
                IntegratedPlanActivity.Builder builder = new IntegratedPlanActivity.Builder(context);
                builder.setPlanId(planSrl);
                builder.setAlias(TmonMenuType.CATEGORY.getAlias());
                builder.setFromType(LaunchFromType.NONE);
                builder.build().move();
                break;
            }
            // Re-enters the view-type routing of moveToCategory, so its undeclared lookup
            // exceptions surface here too.
            case "CATEGORY":
                String catSrlString = categoryUIChild.getTarget();

                long catSrl = Long.parseLong(catSrlString);
                moveToCategory(context, catSrl);

                break;
            default:
                throw new IllegalArgumentException("landingType is INVALID. landingType = " + landingType);
        }
    }

    // rethrows a checked exception without declaring it
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T
    {
        // Because T is erased, the cast has no effect at run time and the original throwable is
        // thrown unchanged; the RuntimeException return type only lets callers write throw
        // sneakyThrow(t), so the calling branch is seen to end.
        throw (T) thrown;
    }
}
