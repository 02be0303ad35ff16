package pk.gov.dalvotra.sis.models.elearn;

/**
 * One teacher-guide entry of the e-learning data, as handed to ELearnTable.insertEClasses.
 */
public class ELearnTgDataModel {
}
