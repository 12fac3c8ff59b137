package epic.mychart.android.library.api.alerts;

/**
 * An alert about research studies the patient may join.
 */
public interface IWPJoinResearchStudiesAlert extends IWPAlert {
}
