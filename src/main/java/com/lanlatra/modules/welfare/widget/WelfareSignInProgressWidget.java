/*
 * Draws a two-row sign-in progress track whose bars join on the right. The top row holds days 1 to
 * 6, left to right, and the bottom row holds days 30, 21, 14 and 7, also left to right. onDraw
 * paints the white card, then calls drawGoldRow, then drawSignDays, then a vertical connector
 * between the rows. That order matters because drawGoldRow writes itemSpacing and goldRowTop and
 * drawSignDays writes barBottom, and later steps read those fields. Gold amounts come from
 * getGoldsForDay, and the icon bitmaps are decoded lazily on first use.
 */
package com.lanlatra.modules.welfare.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.graphics.RectF;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.View;

import com.app.common.util.LazyUtils;
import com.app.common.util.ViewUtils;
import com.app.res.R;

import kotlin.Lazy;
import kotlin.collections.IntIterator;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;
import kotlin.jvm.internal.PropertyReference1Impl;
import kotlin.jvm.internal.Reflection;
import kotlin.ranges.RangesKt;
import kotlin.reflect.KProperty;

import java.util.Iterator;
import java.util.Map;

/**
 * 签到日周进度
 */
public final class WelfareSignInProgressWidget extends View {
    /**
     * Each lazy bitmap delegate fills its matching source Rect (cupRect, giveSrcRect or
     * goldSrcRect) when it first decodes, so those Rects stay empty until the bitmap is first
     * requested.
     */
    public final Lazy cupBitmap$delegate;
    public final Rect cupDstRect;
    public final Rect cupRect = new Rect();
    public final Lazy giveBitmap$delegate;
    public final Lazy goldBitmap$delegate;
    public final Rect goldDstRect;
    public final Rect goldSrcRect;
    public Rect giveSrcRect;
    public final float largeTextSize;
    public final Rect labelRect;
    public final float smallTextSize;
    public int grayColor;
    public final Lazy signGolds$delegate;
    public final TextPaint textPaint;
    public final Paint fadedPaint;
    public RectF backgroundRect;
    /**
     * Bottom edge of the lower bar, written by drawSignDays and read by onDraw as the lower end of
     * the right-hand connector.
     */
    public float barBottom;
    public int activeColor;
    public int inactiveColor;
    public int todayColor;
    public RectF dotRect;
    public float bottomOffset;
    /**
     * Top edge of the upper bar, written by drawGoldRow and read by onDraw as the upper end of the
     * connector.
     */
    public float goldRowTop;
    public RectF highlightRect;
    /**
     * Current sign-in day, compared against day numbers throughout drawing; days at or below it
     * use the full paint, and later days use fadedPaint.
     */
    public int currentSignInDay;
    /**
     * Horizontal distance from the first to the last marker in each row, computed as five
     * habitWidth steps in drawGoldRow. It stays 0 until the first drawGoldRow runs.
     */
    public float itemSpacing;
    public float cornerRadius;
    public float barHeight;
    public float horizontalPadding;
    public float goldRowY;
    public float startX;
    /**
     * Bottom-row day numbers in drawing order: index 0 is drawn at startX and each later index one
     * dayOffset to the right, so day 7 ends up at startX + itemSpacing.
     */
    public final Integer[] signDays;
    public final String daySuffix;
    public final String signedLabel;
    public static final KProperty[] $$delegatedProperties;

    static {
        // Builds property references for the four lazy properties; the getters index this array as
        // 0 give, 1 gold, 2 cup and 3 sign golds.
        KProperty[] properties = new KProperty[4];
        PropertyReference1Impl giveBitmapProperty = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(WelfareSignInProgressWidget.class), "mGiveBitmap",
                "getMGiveBitmap()Landroid/graphics/Bitmap;");
        Reflection.property1(giveBitmapProperty);
        properties[0] = giveBitmapProperty;
        PropertyReference1Impl goldBitmapProperty = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(WelfareSignInProgressWidget.class), "mGoldBitmap",
                "getMGoldBitmap()Landroid/graphics/Bitmap;");
        Reflection.property1(goldBitmapProperty);
        properties[1] = goldBitmapProperty;
        PropertyReference1Impl cupBitmapProperty = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(WelfareSignInProgressWidget.class), "mCupBitmap",
                "getMCupBitmap()Landroid/graphics/Bitmap;");
        Reflection.property1(cupBitmapProperty);
        properties[2] = cupBitmapProperty;
        PropertyReference1Impl signGoldsProperty = new PropertyReference1Impl(Reflection.getOrCreateKotlinClass(WelfareSignInProgressWidget.class), "mSignGolds", "getMSignGolds()Ljava/util/Map;");
        Reflection.property1(signGoldsProperty);
        properties[3] = signGoldsProperty;
        $$delegatedProperties = properties;
    }

    /**
     * Decodes the give icon and records its full pixel bounds in giveSrcRect, so drawBitmap draws
     * the whole image.
     */
    public final class GiveBitmapLoader
            extends Lambda<Bitmap>
            implements Function0<Bitmap> {
        public GiveBitmapLoader()
        {
            super(0);
        }
        @Override
        public final Bitmap invoke()
        {
            Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ic_signin_give);
            Intrinsics.checkExpressionValueIsNotNull(bitmap, "bitmap");
            getGiveSrcRect().set(0, 0, bitmap.getWidth(), bitmap.getHeight());
            return bitmap;
        }
    }
    public final class GoldBitmapLoader
            extends Lambda<Bitmap>
            implements Function0<Bitmap> {
        public GoldBitmapLoader()
        {
            super(0);
        }
        @Override
        public final Bitmap invoke()
        {
            Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ic_signin_gold);
            Intrinsics.checkExpressionValueIsNotNull(bitmap, "bitmap");
            getGoldSrcRect().set(0, 0, bitmap.getWidth(), bitmap.getHeight());
            return bitmap;
        }
    }
    public final class CupBitmapLoader
            extends Lambda<Bitmap>
            implements Function0<Bitmap> {
        public CupBitmapLoader()
        {
            super(0);
        }
        @Override
        public final Bitmap invoke()
        {
            Bitmap bitmap = BitmapFactory.decodeResource(getResources(), R.drawable.ic_signin_cup);
            Intrinsics.checkExpressionValueIsNotNull(bitmap, "bitmap");
            getCupRect().set(0, 0, bitmap.getWidth(), bitmap.getHeight());
            return bitmap;
        }
    }
    /**
     * Each getter returns the lazily created value, so the decode or config lookup runs only on
     * first access.
     */
    private final Bitmap getMGiveBitmap() {
        Lazy lazy = this.giveBitmap$delegate;
        KProperty property = $$delegatedProperties[0];
        return (Bitmap)lazy.getValue();
    }
    private final Bitmap getMGoldBitmap() {
        Lazy lazy = this.goldBitmap$delegate;
        KProperty property = $$delegatedProperties[1];
        return (Bitmap)lazy.getValue();
    }
    private final Bitmap getMCupBitmap() {
        Lazy lazy = this.cupBitmap$delegate;
        KProperty property = $$delegatedProperties[2];
        return (Bitmap)lazy.getValue();
    }
    private final Map<Integer, Integer> getMSignGolds() {
        Lazy lazy = this.signGolds$delegate;
        KProperty property = $$delegatedProperties[3];
        return (Map)lazy.getValue();
    }
    /**
     * Uses the configured gold amount for the given day, or day * 100 when no map, no entry or
     * edit mode applies; for example, day 7 with no config yields 700.
     */
    public final int getGoldsForDay(int day)
    {
        if (isInEditMode())
        {
            // Layout preview has no loaded config, so it takes the same fallback as a missing
            // entry.
            return day * 100;
        }
        else
        {
            Map signGolds = getMSignGolds();
            Object value;
            if (signGolds != null)
            {
                value = signGolds.get(day);
            }
            else
            {
                value = null;
            }
            if (value != null)
            {
                return (Integer)value;
            }
            else
            {
                return day * 100;
            }
        }
    }
    /**
     * Draws the lower row: day labels, the base bar, the partial highlight for days 7 to 29, gold
     * amounts with icons above the bar, and the white dots on it. It depends on itemSpacing from
     * drawGoldRow.
     */
    public final void drawSignDays(Canvas canvas)
    {
        // The four bottom-row positions share the same span as the top row, so the span is split
        // into three gaps.
        float dayOffset = itemSpacing / 3;
        canvas.save();
        // The label baseline sits bottomOffset above the view's bottom edge, and each label is
        // centred because textPaint aligns text to CENTER.
        canvas.translate(startX, getHeight() - bottomOffset);
        textPaint.setTextSize(smallTextSize);
        Iterator labelIterator = RangesKt.until(0, 4).iterator();
        while(labelIterator.hasNext())
        {
            int i = ((IntIterator)labelIterator).nextInt();
            // The current day shows signedLabel in todayColor. The colour is reset to grayColor
            // right after, so the labels that follow stay gray.
            if (signDays[i].intValue() == currentSignInDay)
            {
                textPaint.setColor(todayColor);
                canvas.drawText(signedLabel, 0.0F, 0.0F, textPaint);
                textPaint.setColor(grayColor);
            }
            else
            {
                StringBuilder labelBuilder = new StringBuilder();
                Integer[] days = signDays;
                labelBuilder = labelBuilder.append(String.valueOf(days[i].intValue()));
                String suffix = daySuffix;
                String dayLabel = labelBuilder.append(suffix).toString();
                canvas.drawText(dayLabel, 0.0F, 0.0F, textPaint);
            }
            canvas.translate(dayOffset, 0.0F);
        }
        canvas.restore();
        // The bar sits 36dp plus its own height above the bottom edge, and its bottom is saved for
        // onDraw's connector.
        float top = getHeight() - ViewUtils.dpToPxFloat(this, 36.0F) - barHeight;
        barBottom = top + barHeight;
        float inset;
        highlightRect.set((float)horizontalPadding, top, getWidth() - horizontalPadding, top + barHeight);
        // At day 30 the whole bar takes activeColor, and none of the range calls below match, so
        // no partial highlight is drawn over it.
        if (currentSignInDay >= 30)
        {
            textPaint.setColor(activeColor);
        }
        else
        {
            textPaint.setColor(inactiveColor);
        }

        RectF barRect = highlightRect;
        float barCorner = barHeight / 2;
        canvas.drawRoundRect(barRect, barCorner, barCorner, textPaint);
        inset = ViewUtils.dpToPxFloat(this, 7.5F);
        float right = getWidth() - horizontalPadding;
        // Tries the ranges 7–13, 14–20 and 21–29 in order and stops at the first one that contains
        // the current day. Days below 7 match none, so the bar stays inactiveColor.
        if (!drawRangeHighlight(dayOffset, inset, top, right, canvas, 7, 13, 0))
        {
            if (!drawRangeHighlight(dayOffset, inset, top, right, canvas, 14, 20, 1))
            {
                drawRangeHighlight(dayOffset, inset, top, right, canvas, 21, 29, 2);
            }
        }

        canvas.save();
        // Shifts the origin so the labelRect-wide cell is centred on each day position and placed
        // 19.5dp plus the cell height above the bar.
        canvas.translate(startX - labelRect.width() / 2, top - ViewUtils.dpToPxFloat(this, 19.5F) - (float)labelRect.height());
        textPaint.setTextSize(largeTextSize);
        textPaint.setColor(grayColor);
        float label = labelRect.width() / 2.0F;
        // The ascent is negative, so subtracting it moves the baseline down by the text's height,
        // below the icon cell.
        float baseline = labelRect.height() + ViewUtils.dpToPxFloat(this, 1.5F) - textPaint.getFontMetrics().ascent;
        Iterator dayIndex = RangesKt.until(0, 4).iterator();
        int day;
        Paint paint;
        while(dayIndex.hasNext())
        {
            int i = ((IntIterator)dayIndex).nextInt();
            Integer[] days = signDays;
            day = days[i].intValue();
            canvas.drawText(String.valueOf(getGoldsForDay(day)), label, baseline, textPaint);
            // Icons for days already reached are drawn opaque; later days use fadedPaint at half
            // alpha. The amount text always uses textPaint.
            if (day <= currentSignInDay)
            {
                paint = textPaint;
            }
            else {
                paint = fadedPaint;
            }
            final Bitmap bitmap;
            final Rect src, dest;
            // Index 0 is day 30 and gets the cup icon in cupDstRect. The other days use the give
            // icon in goldDstRect. Each bitmap getter runs before its source Rect is read, so the
            // Rect is already filled by then.
            if (i == 0 ) {
                bitmap = getMCupBitmap();
                src = cupRect;
                dest = cupDstRect;
            } else {
                bitmap = getMGiveBitmap();
                src = giveSrcRect;
                dest = goldDstRect;
            }
            canvas.drawBitmap(bitmap, src, dest, paint);
            canvas.translate(dayOffset, 0.0F);
        }
        canvas.restore();
        canvas.save();
        textPaint.setColor(-1);
        // Vertically centres the 3dp dot on the bar.
        float centerY = top + barHeight / (float)2 - dotRect.height() / (float)2;
        canvas.translate(startX, centerY);
        dayIndex = RangesKt.until(0, 4).iterator();
        while(dayIndex.hasNext())
        {
            day = ((IntIterator)dayIndex).nextInt();
            canvas.drawArc(dotRect, 0.0F, 360.0F, true, textPaint);
            // After every position except the last, three smaller-gap dots are drawn between it
            // and the next position.
            if (3 != day)
            {

                float step = ViewUtils.dpToPxFloat(this, 5.0F);
                // The translations sum to 2·(dayOffset/2 − step) + 2·step = dayOffset. The three
                // extra dots land at the midpoint and 5dp either side of it, and the loop ends on
                // the next day position.
                final float translation = dayOffset / 2 - step;
                canvas.translate(translation, 0.0F);
                canvas.drawArc(dotRect, 0.0F, 360.0F, true, textPaint);
                canvas.translate(step, 0.0F);
                canvas.drawArc(dotRect, 0.0F, 360.0F, true, textPaint);
                canvas.translate(step, 0.0F);
                canvas.drawArc(dotRect, 0.0F, 360.0F, true, textPaint);
                canvas.translate(translation, 0.0F);
            }
        }
        canvas.restore();
    }

    /**
     * When the current day lies in startDay..endDay, draws an activeColor bar from a computed left
     * edge to the x passed as startPadding and returns true; otherwise draws nothing and returns
     * false.
     */
    public final boolean drawRangeHighlight(
            float itemWidth,
            float verticalPadding,
            float top,
            float startPadding,
            Canvas canvas,
            int startDay,
            int endDay,
            int offsetIndex)
    {
        if (startDay <= currentSignInDay && endDay >= currentSignInDay)
        {
            // Starts at day 7's x minus the inset, steps left one itemWidth per offsetIndex, then
            // moves left by the in-range fraction of itemWidth minus twice the inset. Example: day
            // 13 in 7–13 gives fraction 1, so left = day 14's x plus the inset. Day 14 in 14–20
            // gives left = day 14's x minus the inset.
            final float left =
                            startX +
                            itemSpacing -
                            verticalPadding -
                            ((itemWidth - verticalPadding * 2) * ((float)(currentSignInDay - startDay) / (endDay - startDay)) +
                            offsetIndex * itemWidth);
            // The rectangle runs from the computed left edge to the right end of the bar, so the
            // highlight grows leftward as days increase.
            this.highlightRect.set(left, top, startPadding, this.barHeight + top);
            this.textPaint.setColor(this.activeColor);
            RectF rangeRect = this.highlightRect;
            float rangeCorner = this.barHeight / 2;
            canvas.drawRoundRect(rangeRect, rangeCorner, rangeCorner, this.textPaint);
            return true;
        }
        else
        {
            return false;
        }
    }

    /**
     * Draws the upper row: the bar and its day 1 to 6 progress, six dots, gold icons with amounts
     * above, and day labels below. It also writes goldRowTop and itemSpacing for later steps.
     */
    public final void drawGoldRow(Canvas canvas)
    {
        textPaint.setTextSize(largeTextSize);
        Paint.FontMetrics fm = textPaint.getFontMetrics();
        int goldTextOffset = ViewUtils.dpToPx(this, 3.5F);
        float labelX = goldDstRect.width() / 2.0F;
        float labelBaseline = goldDstRect.height() + goldTextOffset - fm.ascent;
        // Splits the width between startX and the right margin (half the padding plus 8dp) into
        // six steps, one per top-row marker.
        float habitWidth = (getWidth() - horizontalPadding / 2 - startX - ViewUtils.dpToPxFloat(this, 8.0F)) / 6;
        // The bar begins under the gold icon, the amount text (its ascent) and a 5.5dp gap.
        float highlightTop = goldRowY + goldDstRect.height() + goldTextOffset - fm.ascent + ViewUtils.dpToPxFloat(this, 5.5F);
        goldRowTop = highlightTop;
        boolean pastFirstWeek = currentSignInDay > 6;
        int backgroundColor;
        if (pastFirstWeek)
        {
            backgroundColor = activeColor;
        }
        else
        {
            backgroundColor = inactiveColor;
        }

        highlightRect.set(horizontalPadding, highlightTop, getWidth() - horizontalPadding, highlightTop + barHeight);
        textPaint.setColor(backgroundColor);
        RectF barRect = highlightRect;
        float highlightCorner = barHeight / (float)2;
        canvas.drawRoundRect(barRect, highlightCorner, highlightCorner, textPaint);
        // Past day 6 the whole bar is already activeColor. Otherwise a partial bar ends
        // currentSignInDay habitWidth steps from the left padding, minus 4dp.
        if (currentSignInDay <= 6)
        {
            textPaint.setColor(activeColor);
            highlightRect.set(horizontalPadding, highlightTop,
                    horizontalPadding + (float)currentSignInDay * habitWidth - ViewUtils.dpToPxFloat(this, 4.0F), (highlightTop + barHeight));

            RectF progressRect = highlightRect;
            float secondaryCorner = barHeight / (float)2;
            canvas.drawRoundRect(progressRect, secondaryCorner, secondaryCorner, textPaint);
        }

        canvas.save();
        textPaint.setColor(-1);
        float dotStartY = highlightTop + barHeight / (float)2 - dotRect.height() / (float)2;
        canvas.translate(startX, dotStartY);
        Iterator dotIterator = RangesKt.until(0, 6).iterator();
        while (dotIterator.hasNext())
        {
            ((IntIterator)dotIterator).nextInt();
            canvas.drawArc(dotRect, 0.0F, 360.0F, true, textPaint);
            canvas.translate(habitWidth, 0.0F);
        }

        // Five steps separate the six markers; drawSignDays and drawRangeHighlight reuse this span
        // for the bottom row.
        itemSpacing = habitWidth * (float)5;
        canvas.restore();
        canvas.save();
        canvas.translate(startX - goldDstRect.width() / 2, goldRowY);
        textPaint.setColor(grayColor);

        // The loop's update clause shifts one habitWidth after each icon, so icon k sits at startX
        // + k·habitWidth, centred by the initial half-width offset.
        for (Iterator iterator = RangesKt.until(0, 6).iterator(); iterator.hasNext(); canvas.translate(habitWidth, 0.0F)) {
            int step = ((IntIterator)iterator).nextInt();
            int goldAmount = getGoldsForDay(step + 1);
            boolean reached = (step + 1) <= currentSignInDay;

            Paint paint;
            if (reached) {
                paint = textPaint;
            } else {
                paint = fadedPaint;
            }

            Paint goldPaint = paint;
            // Java evaluates arguments left to right, so getMGoldBitmap decodes and fills
            // goldSrcRect before goldSrcRect is passed in.
            canvas.drawBitmap(getMGoldBitmap(), goldSrcRect, goldDstRect, goldPaint);
            canvas.drawText(String.valueOf(goldAmount), labelX, labelBaseline, textPaint);
        }

        canvas.restore();
        StringBuilder labelBuilder;
        canvas.save();
        // Day labels go 40dp below the icon row plus the bar height. The current day is replaced
        // by signedLabel in todayColor.
        canvas.translate(startX, goldRowY + (float)goldDstRect.height() + barHeight + ViewUtils.dpToPxFloat(this, 40.0F));
        Iterator dayIterator = RangesKt.until(0, 6).iterator();
        int itemIndex;
        while (dayIterator.hasNext())
        {
            itemIndex = ((IntIterator)dayIterator).nextInt() + 1;
            if (itemIndex == currentSignInDay)
            {
                textPaint.setColor(todayColor);
                canvas.drawText(signedLabel, 0.0F, 0.0F, textPaint);
                textPaint.setColor(grayColor);
            }
            else
            {
                labelBuilder = new StringBuilder();
                canvas.drawText(labelBuilder.append(itemIndex).append(daySuffix).toString(), 0.0F, 0.0F, textPaint);
            }

            canvas.translate(habitWidth, 0.0F);
        }

        canvas.restore();
    }

    /**
     * Only stores the value; the new day shows on the next draw pass.
     */
    public final int getMCurrentSignInDay() {
        return this.currentSignInDay;
    }
    public final void setMCurrentSignInDay(final int day) {
        this.currentSignInDay = day;
    }
    /**
     * Steps run in a fixed order: the card, then the top row, then the bottom row, then a vertical
     * connector on the right edge from goldRowTop to barBottom.
     */
    @java.lang.Override
    public void onDraw(android.graphics.Canvas canvas) {
        Intrinsics.checkParameterIsNotNull(canvas, "canvas");
        this.textPaint.setColor(-1);
        android.graphics.RectF rectF = this.backgroundRect;
        float radius = this.cornerRadius;
        canvas.drawRoundRect(rectF, radius, radius, this.textPaint);
        drawGoldRow(canvas);
        drawSignDays(canvas);
        // The connector is one bar height wide and right-aligned with both bars, so it joins their
        // right ends; it turns active once the day passes 6.
        float left = getWidth() - this.horizontalPadding - this.barHeight;
        float top = this.goldRowTop;
        highlightRect.set(left, top, barHeight+left, barBottom);
        boolean pastFirstWeek = this.currentSignInDay > 6;
        int connectorColor;
        if(pastFirstWeek) {
            connectorColor = activeColor;
        } else {
            connectorColor = inactiveColor;
        }

        textPaint.setColor(connectorColor);
        android.graphics.RectF connectorRect = this.highlightRect;
        float connectorCorner = this.barHeight / (float)2;
        canvas.drawRoundRect(connectorRect, connectorCorner, connectorCorner, this.textPaint);
    }
    /**
     * Keeps the card background matching the new view bounds; onDraw fills it with white.
     */
    @java.lang.Override
    public void onSizeChanged(int w, int h, int oldWidth, int oldHeight) {
        super.onSizeChanged(w, h, oldWidth, oldHeight);
        this.backgroundRect.set(0.0F, 0.0F, (float)getWidth(), (float)getHeight());
    }

    private final Rect getGiveSrcRect() {
        return this.giveSrcRect;
    }
    private final Rect getGoldSrcRect() {
        return this.goldSrcRect;
    }
    private final Rect getCupRect() {
        return this.cupRect;
    }
    public WelfareSignInProgressWidget(android.content.Context context) {
        this(context, null, 0);
    }
    public WelfareSignInProgressWidget(android.content.Context context, android.util.AttributeSet attrs) {
        this(context, attrs, 0);
    }
    /**
     * Converts fixed dp sizes to pixels, creates the lazy bitmap and config delegates, and sets
     * the paints. The default current day is 1.
     */
    public WelfareSignInProgressWidget(android.content.Context context,
                                       android.util.AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        Intrinsics.checkParameterIsNotNull(context, "context");
        this.cornerRadius = ViewUtils.dpToPxFloat(this, 4.0F);
        this.barHeight = ViewUtils.dpToPxFloat(this, 13.0F);
        this.horizontalPadding = ViewUtils.dpToPxFloat(this, 12.5F);
        this.goldRowY = ViewUtils.dpToPxFloat(this, 29.0F);
        this.startX = ViewUtils.dpToPxFloat(this, 30.0F);
        this.giveBitmap$delegate = LazyUtils.lazy((Function0)new WelfareSignInProgressWidget.GiveBitmapLoader());
        this.goldBitmap$delegate = LazyUtils.lazy((Function0)new WelfareSignInProgressWidget.GoldBitmapLoader());
        this.cupBitmap$delegate = LazyUtils.lazy((Function0)new WelfareSignInProgressWidget.CupBitmapLoader());
        // The cup destination starts 2dp above the cell top, so the cup rises slightly above the
        // other icons.
        this.cupDstRect = new Rect(ViewUtils.dpToPx((View)this, 2.0F), ViewUtils.dpToPx((View)this, -2.0F), ViewUtils.dpToPx((View)this, 24.0F), ViewUtils.dpToPx((View)this, 24.0F));
        this.goldSrcRect = new Rect();
        this.goldDstRect = new Rect(0, 0, ViewUtils.dpToPx((View)this, 23.5F), ViewUtils.dpToPx((View)this, 23.5F));
        this.giveSrcRect = new Rect();
        this.labelRect = new Rect(0, 0, ViewUtils.dpToPx((View)this, 24.0F), ViewUtils.dpToPx((View)this, 23.0F));
        this.largeTextSize = ViewUtils.dpToPxFloat(this, 13.0F);
        this.smallTextSize = ViewUtils.dpToPxFloat(this, 11.0F);
        this.grayColor = ViewUtils.getColor((View)this, R.color.colorGray);
        this.textPaint = new TextPaint();
        this.fadedPaint = new Paint();
        this.backgroundRect = new RectF();
        this.activeColor = (int) 4293687613L;
        this.inactiveColor = (int) 4294696368L;
        this.todayColor = (int) 4294873856L;
        this.dotRect = new RectF(0.0F, 0.0F, ViewUtils.dpToPxFloat(this, 3.0F), ViewUtils.dpToPxFloat(this, 3.0F));
        this.bottomOffset = ViewUtils.dpToPxFloat(this, 18.5F);
        this.highlightRect = new RectF();
        this.currentSignInDay = 1;
        // CENTER alignment makes every drawText x coordinate the label's centre.
        this.textPaint.setTextAlign(Paint.Align.CENTER);
        this.textPaint.setAntiAlias(true);
        this.fadedPaint.setAntiAlias(true);
        // Casting 127.5 to int gives 127, about half opacity, for icons of days not yet reached.
        this.fadedPaint.setAlpha((int) 127.5);
        this.signGolds$delegate = LazyUtils.lazy((Function0)SignGoldsProvider.INSTANCE);
        // Ordered 30 down to 7 because the bottom row is drawn left to right while days run right
        // to left.
        this.signDays = new Integer[]{30,21,14,7};
        this.daySuffix = "天";
        this.signedLabel = "今日已签";
    }
}
